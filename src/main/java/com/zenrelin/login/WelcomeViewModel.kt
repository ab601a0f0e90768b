/*
 * Builds the welcome screen as a list of items and turns button taps into navigation targets
 * posted to route. The list is rebuilt whenever the repository's activation code stream emits, and
 * the flag derived from it decides where the skip button leads. A second subscription maps the
 * observed user through the two lambda objects and hands the result to this view model. Values are
 * posted with postValue because both streams observe on the injected scheduler rather than the
 * main thread.
 */
package com.zenrelin.login

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.zenrelin.ui.viewModels.BaseViewModel
import com.zenrelin.ui.viewModels.subscribeTracked
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.UserRepository
import event.Event
import io.reactivex.Scheduler

class WelcomeViewModel(
    val userRepository: UserRepository,
    scheduler: Scheduler
) : BaseViewModel() {

    var welcomeShown = false
    /**
     * Each emission of the activation stream replaces the whole list, so observers always receive
     * all seven items together.
     */
    val state = MutableLiveData<List<LoginItem>>()
    val route = MutableLiveData<Any>()
    val event = MutableLiveData<Event<Boolean>>()

    init {
        // A null or empty code maps to false, any other code to true.
        val hasAnActivationCodeSrc =
            userRepository.activationCodeStream
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .map { t -> !t.isNullOrEmpty() }
        subscribeTracked(hasAnActivationCodeSrc) { hasActivation ->
            state.postValue(listOf(
                BrandLogoItem(),
                TextItem(text = Text.WELCOME_TITLE),
                TextItem(text = Text.WELCOME_DESCRIPTION),
                TextItem(text = Text.WELCOME_DESCRIPTION_CTA),
                ZiipButtonItem(
                    ButtonText = Text.WELCOME_NEXT,
                    onClick = {
                        startN(CreateAccountRoute)
                    },
                    enabled = true
                ),
                ZiipButtonItem(
                    buttonType = ButtonType.TEXT,
                    ButtonText = Text.WELCOME_ACTIVATION_CODE,
                    onClick = {
                        startN(ActivateRoute)
                    },
                    enabled = true
                ),
                ZiipButtonItem(
                    buttonType = ButtonType.TEXT,
                    ButtonText = Text.WELCOME_SKIP,
                    onClick = {
                        if (hasActivation) {
                            // With a stored activation code skip opens activation, otherwise home;
                            // only this button records the welcome as seen.
                            startN(ActivateRoute)
                        } else {
                            startN(HomeRoute)
                        }
                        saveWelcomeSeen()
                    },

                )))
        }
        // A stored user (after log in or sign up) is posted once as an event.
        subscribeTracked(
            userRepository.observeUser()
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .map(WelcomeViewModelInitListenersLambda1),
            onNext = WelcomeViewModelInitListenersLambda2(this)
        )
    }

    /** Asks for navigation to [route] (CreateAccountRoute, ActivateRoute or HomeRoute). */
    fun startN(route: Any) {
        this.route.postValue(route)
    }

    fun saveWelcomeSeen() {
        // Sets the flag under the key returned by getChineseUserAgreementKey to true; commit
        // writes it synchronously on the calling thread.
        val localSource = (userRepository as UserRepositoryImpl).userLocalSource
        val editor: SharedPreferences.Editor = localSource.preferences.sharedPreferences().edit()
        editor.putBoolean(localSource.preferences.getChineseUserAgreementKey(), true)
        editor.commit()
    }
}
