/*
 * Holds the forgot-password screen's state: an entered email, a flag and a submission status.
 * Every change goes through setState, which stores the new state and then publishes it, wrapped,
 * on stateLiveData. The email validator's error and validity streams are each combined with the
 * showErrors flag to give the error message and the error icon visibility. requestPasswordReset
 * sends the stored email to the repository on the injected scheduler.
 */
package com.zenrelin.login

import androidx.lifecycle.MutableLiveData
import com.zenrelin.common.validator.ziip.EmailValidator
import com.zenrelin.data.login.LoginRepository
import com.zenrelin.ui.ext.MediatorValueLiveData
import com.zenrelin.ui.viewModels.BaseViewModel2
import com.zenrelin.ui.viewModels.setLiveValue
import com.zenrelin.ui.viewModels.subscribeTracked
import com.zenrelin.ui.viewModels.updateValue
import io.reactivex.Scheduler
import viewstate.ContentState as StateWrapper

class ForgotPasswordViewModel(
    private val loginRepository: LoginRepository,
    private val scheduler: Scheduler,
    internal val emailValidator: EmailValidator
) :
        BaseViewModel2() {

    /**
     * Starts false and is raised by setEmailFieldCanShowError.
     */
    val showErrors = MutableLiveData(false)

    val emailText = emailValidator.isValidLiveData
    val emailError = emailValidator.errorMessageLiveData

    val emailErrorMessage = MediatorValueLiveData(arrayOf(emailError, showErrors),
            EmailErrorMessageLiveDataFunction(this),
            true
    )

    val emailErrorIconVisible = MediatorValueLiveData(arrayOf(emailText, showErrors),
            IsEmailErrorIconVisibleLiveDataFunction(this),
            true
    )

    /**
     * Starts with the flag false, an empty email and IN_PROGRESS status.
     */
    var state: ForgotPasswordState =
            ForgotPasswordState(false, "", ForgotPasswordViewModel.SubmissionStatus.IN_PROGRESS)

    init {
        // Runs after the properties above are initialised, so the starting state is published on
        // stateLiveData before any caller can change it.
        setState(state.copy())
        // observeForever is not tied to a lifecycle owner, so this observer gets every published
        // state.
        stateLiveData.observeForever(InitListenersFunction(this))
    }

    /**
     * Reads state.email when called, so the email last passed to setEmail is sent; each emitted
     * result goes to RequestPasswordResetFunction.
     */
    fun requestPasswordReset() {
        subscribeTracked(
                loginRepository.resetPassword(state.email)
                        .subscribeOn(scheduler)
                        .observeOn(scheduler),
                onNext = RequestPasswordResetFunction(this)
        )
    }

    /**
     * Validates the field text and stores it in state; a null text is stored as "".
     */
    fun setEmail(email: String?) {
        emailValidator.validate(email)
        setState(state.copy(email = email.orEmpty()))
    }

    /**
     * Called when the email field loses focus: its errors may be shown from then on.
     */
    fun setEmailFieldCanShowError() {
        showErrors.setLiveValue(true)
    }

    /**
     * Internal functions get a module-mangled JVM name, so this gives Java callers the fixed name
     * publishState.
     */
    @JvmName("publishState")
    internal fun setState(state: ForgotPasswordState) {
        this.state = state
        updateValue(stateLiveData, StateWrapper(state))
    }

    enum class SubmissionStatus {
        IN_PROGRESS,
        DONE
    }
}
