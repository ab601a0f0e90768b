/*
 * Drives the login screen from email and password validators. Each field's error text and error
 * icon visibility combine that validator's stream with a show-errors flag, which the view raises
 * when the field loses focus. A global error label is derived from both icon streams. Screen state
 * lives in loginState and is replaced through setState, which also publishes it, wrapped, on
 * stateLiveData. authenticate sends the current credentials to the repository and passes each
 * result to a handler.
 */
package com.zenrelin.login

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsClient
import com.zenrelin.analytics.Analytics
import com.zenrelin.common.validator.ziip.EmailValidator
import com.zenrelin.common.validator.ziip.PasswordValidator
import com.zenrelin.data.login.LoginRepository
import com.zenrelin.ui.ext.MediatorValueLiveData
import com.zenrelin.ui.ext.filterLiveData
import com.zenrelin.ui.viewModels.BaseViewModel2
import com.zenrelin.ui.viewModels.observeTracked
import com.zenrelin.ui.viewModels.setLiveValue
import com.zenrelin.ui.viewModels.subscribeTracked
import com.zenrelin.ui.viewModels.updateValue
import io.reactivex.Scheduler
import viewstate.ContentState as StateWrapper

class LoginViewModel(
        private val loginRepository: LoginRepository,
        private val scheduler: Scheduler,
        private val analytics: AnalyticsClient,
        internal val emailValidator: EmailValidator,
        internal val passwordValidator: PasswordValidator
) : BaseViewModel2() {

    /**
     * Reports a view of the LOGIN screen to the analytics client.
     */
    override fun trackScreenView() {
        analytics.trackScreen(Analytics.Screen.LOGIN)
    }

// region Fields

    // email
    val showEmailErrors = MutableLiveData(false)

    /**
     * Comes from the validator's isValidLiveData, so it carries the validity result, not the typed
     * text.
     */
    val emailText = emailValidator.isValidLiveData
    internal val emailError = emailValidator.errorMessageLiveData

    val emailErrorMessage = MediatorValueLiveData(arrayOf(emailError, showEmailErrors),
            LoginViewModelEmailErrorMessageLambda1(this),
            true
    )

    val isEmailErrorIconVisible = MediatorValueLiveData(arrayOf(emailText, showEmailErrors),
            LoginViewModelIsEmailErrorIconVisibleLambda1(this),
            true
    )

    // password
    val showPasswordErrors = MutableLiveData(false)

    val passwordText = passwordValidator.isValidLiveData
    internal val passwordError = passwordValidator.errorMessageLiveData

    val passwordErrorMessage = MediatorValueLiveData(
            arrayOf(passwordError, showPasswordErrors),
            LoginViewModelPasswordErrorMessageLambda1(this),
            true
    )

    val isPasswordErrorIconVisible = MediatorValueLiveData(arrayOf(passwordText, showPasswordErrors),
            LoginViewModelIsPasswordErrorIconVisibleLambda1(this),
            true
    )

    // global
    val isGlobalErrorLabelVisible = filterLiveData(
            arrayOf(isEmailErrorIconVisible, isPasswordErrorIconVisible),
            LoginViewModelIsGlobalErrorLabelVisibleLambda1
    )

// endregion

// region Logic

    var loginState: LoginState =
        LoginState(AuthenticationStatus.UNAUTHENTICATED, "", "", false)

    /**
     * Kotlin runs this after the property initializers declared above it, so the validators, the
     * derived streams and loginState all exist before the first publish.
     */
    init {
        setState(loginState.copy())
        // The listener is registered through the base class helper observeTracked rather than
        // directly on stateLiveData.
        observeTracked(stateLiveData, LoginViewModelInitListenersLambda1(this))
    }

    fun authenticate() {
        // Credentials are copied once, when the call is made; later state changes do not alter a
        // request already sent.
        val username = loginState.email
        val password = loginState.password
        // Subscription and delivery both use the injected scheduler; each emission goes to
        // LoginViewModelAuthenticateLambda1.
        subscribeTracked(
            loginRepository.logIn(username, password)
                .subscribeOn(scheduler)
                .observeOn(scheduler),
            onNext = LoginViewModelAuthenticateLambda1(this)
        )
    }

    /**
     * Called when the email field loses focus: its errors may be shown from then on.
     */
    fun setEmailFieldCanShowError() {
        showEmailErrors.setLiveValue(true)
    }

    /**
     * Called when the password field loses focus: its errors may be shown from then on.
     */
    fun setPasswordFieldCanShowError() {
        showPasswordErrors.setLiveValue(true)
    }

    /**
     * Stores the state first and then publishes it, so an observer that reads loginState sees the
     * value it was notified of.
     */
    internal fun setState(state: LoginState) {
        this.loginState = state
        updateValue(stateLiveData, StateWrapper(state))
    }

    /**
     * The initial state uses UNAUTHENTICATED.
     */
    enum class AuthenticationStatus {
        UNAUTHENTICATED,
        AUTHENTICATED
    }
}
