package com.zenrelin.ui.viewModels

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.play_billing.F_2
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.shop.productdetail.FunctionCallbackAdapter
import d7.StateEvent
import g8.Event
import io.reactivex.internal.operators.observable.u_2
import io.reactivex.internal.operators.observable.x_2
import z7.UserRepository

class LaunchDestinationViewModel(userRepository: UserRepository, scheduler: r8.n_2) :
    BaseViewModel() {
    val destination = MutableLiveData<Event<LaunchDestination>>()

    init {
        // Throws ClassCastException unless UserRepositoryImpl is passed.
        val repository = userRepository as UserRepositoryImpl
        // Combines the FTUE flag with the user state into a pair, destructured below as
        // (isFTUEComplete, isUserLoggedIn).
        r8.f_2.a(
            repository.userPreferences.isFTUECompleted(),
            x_2(
                repository.observeUserState(),
                FunctionCallbackAdapter(14) { it: StateEvent -> F_2.h(it, "it") },
                4,
            ),
            u_2(24),
        ).n(scheduler).i(scheduler)
            .subscribe(block = FunctionCallbackAdapter(15) { (isFTUEComplete, isUserLoggedIn): Pair<Boolean, Boolean> ->

                val launchDestination = when {
                    // Login comes first: a logged-out user goes to LOGIN even after FTUE is
                    // complete.
                    !isUserLoggedIn -> LaunchDestination.LOGIN
                    !isFTUEComplete -> LaunchDestination.FTUE
                    else -> LaunchDestination.DEFAULT
                }
                // postValue is used so emissions from the scheduler's thread can reach the main
                // thread. Event wraps each destination.
                destination.postLiveValue(Event(launchDestination))
            })
    }

    enum class LaunchDestination {
        DEFAULT,
        FTUE,
        LOGIN,
    }
}
