/*
 * Holds a subscription to the repository's user stream, filtered through mapNotNullValues, for as
 * long as the view model lives. Both subscribing and observing run on the injected scheduler, and
 * the handler ignores every value it receives.
 */
package com.zenrelin.ftue

import app.analytics.AnalyticsClient
import com.zenrelin.common.ext.mapNotNullValues
import androidx.lifecycle.MutableLiveData
import com.zenrelin.ui.viewModels.BaseViewModel
import com.zenrelin.ui.viewModels.subscribeTracked
import com.zenrelin.data.user.model.user.UserRepository
import event.Event
import io.reactivex.Scheduler

internal class FtueWalkThroughViewModel(
    val userRepository: UserRepository,
    scheduler: Scheduler,
    val analytics: AnalyticsClient
) : BaseViewModel() {

    val stateLiveData = MutableLiveData<Event<Boolean>>()

    init {
        val userData = userRepository
            .observeUser()
            .mapNotNullValues()
            .subscribeOn(scheduler)
            .observeOn(scheduler)
        subscribeTracked(userData) { }
    }
}
