/*
 * Drives the sign-up form with four validated fields: first name, last name, email and password.
 * For each field, the validator's validity and error streams are combined with a show-errors flag
 * to give an error message and an icon visibility. A global error label is derived from all four
 * icon streams. Form state lives in signUpState and is replaced in this class through setState,
 * which also publishes it, wrapped, on stateLiveData. signUp sends the four text fields to the
 * repository's register call.
 */
package com.zenrelin.login

import androidx.lifecycle.MutableLiveData
import com.zenrelin.common.variant.ApplicationTargetType
import com.zenrelin.common.validator.ziip.EmailValidator
import com.zenrelin.common.validator.ziip.FirstNameValidator
import com.zenrelin.common.validator.ziip.LastNameValidator
import com.zenrelin.common.validator.ziip.PasswordValidator
import com.zenrelin.data.login.LoginRepository
import com.zenrelin.ui.ext.MediatorValueLiveData
import com.zenrelin.ui.ext.filterLiveData
import com.zenrelin.ui.viewModels.BaseViewModel2
import com.zenrelin.ui.viewModels.setLiveValue
import com.zenrelin.ui.viewModels.subscribeTracked
import com.zenrelin.ui.viewModels.updateValue
import io.reactivex.Scheduler
import viewstate.ContentState as StateWrapper

/**
 * termsAndConditionsUrl and privacyPolicyUrl are exposed unchanged for the view to read.
 */
class SignUpViewModel(
        applicationTargetType: ApplicationTargetType,
        private val loginRepository: LoginRepository,
        private val scheduler: Scheduler,
        val termsAndConditionsUrl: String,
        val privacyPolicyUrl: String,
        @JvmField internal val firstNameValidator: FirstNameValidator,
        @JvmField internal val lastNameValidator: LastNameValidator,
        @JvmField internal val emailValidator: EmailValidator,
        internal val passwordValidator: PasswordValidator
) : BaseViewModel2() {

    @JvmField val showFirstNameErrors = MutableLiveData(false)
    val firstNameText = firstNameValidator.isValidLiveData
    val firstNameError = firstNameValidator.errorMessageLiveData

    /**
     * The message depends on both the validator's error text and showFirstNameErrors, so it is
     * recomputed when either one changes.
     */
    val firstNameErrorMessage = MediatorValueLiveData(arrayOf(firstNameError, showFirstNameErrors),
            SignUpViewModelFirstNameErrorMessageLambda1(this),
            true
    )

    val isFirstNameErrorIconVisible = MediatorValueLiveData(arrayOf(firstNameText, showFirstNameErrors),
            SignUpViewModelIsFirstNameErrorIconVisibleLambda1(this),
            true
    )

    // lastName
    @JvmField val showLastNameErrors = MutableLiveData(false)

    /**
     * Holds validity results from the validator, not the typed text.
     */
    val lastNameText = lastNameValidator.isValidLiveData
    internal val lastNameError = lastNameValidator.errorMessageLiveData

    val lastNameErrorMessage = MediatorValueLiveData(arrayOf(lastNameError, showLastNameErrors),
            SignUpViewModelLastNameErrorMessageLambda1(this),
            true
    )

    val isLastNameErrorIconVisible = MediatorValueLiveData(arrayOf(lastNameText, showLastNameErrors),
            SignUpViewModelIsLastNameErrorIconVisibleLambda1(this),
            true
    )

    // email
    @JvmField val showEmailErrors = MutableLiveData(false)
    val emailText = emailValidator.isValidLiveData
    internal val emailError = emailValidator.errorMessageLiveData

    val emailErrorMessage = MediatorValueLiveData(arrayOf(emailError, showEmailErrors),
            SignUpViewModelEmailErrorMessageLambda1(this),
            true
    )

    val isEmailErrorIconVisible = MediatorValueLiveData(arrayOf(emailText, showEmailErrors),
            SignUpViewModelIsEmailErrorIconVisibleLambda1(this),
            true
    )

    // password
    val showPasswordErrors = MutableLiveData(false)
    val passwordText = passwordValidator.isValidLiveData
    internal val passwordError = passwordValidator.errorMessageLiveData

    val passwordErrorMessage = MediatorValueLiveData(
            arrayOf(passwordError, showPasswordErrors),
            SignUpViewModelPasswordErrorMessageLambda1(this),
            true
    )

    val isPasswordErrorIconVisible = MediatorValueLiveData(arrayOf(passwordText, showPasswordErrors),
            SignUpViewModelIsPasswordErrorIconVisibleLambda1(this),
            true
    )

    // global
    val isGlobalErrorLabelVisible = filterLiveData(
            arrayOf(
                    isFirstNameErrorIconVisible, isLastNameErrorIconVisible, isEmailErrorIconVisible,
                    isPasswordErrorIconVisible
            ),
            SignUpViewModelIsGlobalErrorLabelVisibleLambda1
    )

// region LOGIC

    @JvmField var signUpState: SignUpState =
            SignUpState(false, SignUpStatus.UNAUTHENTICATED, "", "", "", "", false, false)

    /**
     * Runs after the property initializers above it, so every derived stream and signUpState exist
     * before the first publish.
     */
    init {
        setState(signUpState.copy())
        // observeForever has no lifecycle owner, so this listener receives every published state.
        stateLiveData.observeForever(SignUpViewModelInitListenersLambda1(this))
    }

    /**
     * Reads the four text fields from signUpState when called; the two checkbox flags are not part
     * of the request. Each result goes to SignUpViewModelSignUpLambda1.
     */
    fun signUp() {
        subscribeTracked(
                loginRepository.register(
                        signUpState.email, signUpState.firstName, signUpState.lastName, signUpState.password
                )
                        .subscribeOn(scheduler)
                        .observeOn(scheduler),
                onNext = SignUpViewModelSignUpLambda1(this)
        )
    }

    /**
     * Called when a field loses focus: its errors may be shown from then on.
     */
    fun setFirstNameFieldCanShowError() {
        showFirstNameErrors.setLiveValue(true)
    }

    /**
     * Raises the flag that the last-name message and icon are combined with.
     */
    fun setLastNameFieldCanShowError() {
        showLastNameErrors.setLiveValue(true)
    }

    /**
     * Raises the flag that the email message and icon are combined with.
     */
    fun setEmailFieldCanShowError() {
        showEmailErrors.setLiveValue(true)
    }

    /**
     * Raises the flag that the password message and icon are combined with.
     */
    fun setPasswordFieldCanShowError() {
        showPasswordErrors.setLiveValue(true)
    }

    /**
     * Internal functions get a module-mangled JVM name, so this keeps the name setState for Java
     * callers.
     */
    @JvmName("setState")
    internal fun setState(state: SignUpState) {
        // Stores the state before publishing it, so observers that read signUpState see the value
        // they were notified of.
        this.signUpState = state
        updateValue(stateLiveData, StateWrapper(state))
    }

    /**
     * The initial state uses UNAUTHENTICATED.
     */
    enum class SignUpStatus {
        UNAUTHENTICATED,
        AUTHENTICATED
    }
}
