package com.zenrelin.ftue

import app.analytics.AnalyticsClient
import androidx.lifecycle.O_2
import com.zenrelin.ui.viewModels.BaseViewModel
import repository.UserRepository
import scheduling.Scheduler

/**
 * The scheduler is used only to route the user update stream and is not kept as a property.
 */
internal class FtueWalkThroughViewModel(
    private val userRepository: UserRepository,
    scheduler: Scheduler,
    private val analytics: AnalyticsClient
) : BaseViewModel() {

    val stateLiveData = O_2<FtueWalkThroughState>()

    init {
        val userData = userRepository
            .userUpdates
            .i()
            .n(scheduler)
            .i(scheduler)
        // The handler is empty, so nothing here sets stateLiveData from this stream.
        subscribe(userData) { }
    }
}
