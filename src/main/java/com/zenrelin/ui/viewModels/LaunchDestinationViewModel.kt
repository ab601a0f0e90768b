/*
 * Picks the first screen from two streams, the onboarding-completed flag and whether a user state
 * value is present, and posts it as an Event. combineLatest waits until each source has emitted
 * once, then recomputes on every change of either, so the destination can be posted more than
 * once.
 */
package com.zenrelin.ui.viewModels

import androidx.lifecycle.MutableLiveData
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.local.model.user.UserLocalModel
import com.zenrelin.data.user.model.user.UserRepository
import event.Event
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import state.StateEvent

class LaunchDestinationViewModel(userRepository: UserRepository, scheduler: Scheduler) :
    BaseViewModel() {
    val destination = MutableLiveData<Event<LaunchDestination>>()

    init {
        // The cast throws ClassCastException for any other UserRepository implementation.
        val repository = userRepository as UserRepositoryImpl
        Observable.combineLatest(
            repository.userPreferences.isFTUECompleted(),
            repository.observeUserState()
                .map { it: StateEvent<UserLocalModel?> -> it.value != null },
            BiFunction { isFTUEComplete: Boolean, isUserLoggedIn: Boolean -> Pair(isFTUEComplete, isUserLoggedIn) },
        ).subscribeOn(scheduler).observeOn(scheduler)
            .subscribe(block = Consumer { (isFTUEComplete, isUserLoggedIn): Pair<Boolean, Boolean> ->

                val launchDestination = when {
                    // Login is checked first: logged out with onboarding pending gives LOGIN,
                    // while logged in with onboarding pending gives FTUE.
                    !isUserLoggedIn -> LaunchDestination.LOGIN
                    !isFTUEComplete -> LaunchDestination.FTUE
                    else -> LaunchDestination.DEFAULT
                }
                // Posted rather than set because the result arrives on the given scheduler, which
                // may not be the main thread.
                destination.postLiveValue(Event(launchDestination))
            })
    }

    enum class LaunchDestination {
        DEFAULT,
        FTUE,
        LOGIN,
    }
}
