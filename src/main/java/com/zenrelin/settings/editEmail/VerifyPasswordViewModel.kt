package com.zenrelin.settings.editEmail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrelin.common.ext.mapNotNullValues
import com.zenrelin.common.validator.ziip.PasswordValidator
import com.zenrelin.data.login.LoginRepository
import com.zenrelin.ui.ext.MediatorValueLiveData
import com.zenrelin.ui.viewModels.BaseViewModel2
import com.zenrelin.ui.viewModels.contentState
import com.zenrelin.ui.viewModels.setLiveValue
import com.zenrelin.ui.viewModels.subscribe
import com.zenrelin.ui.viewModels.updateValue
import viewstate.ContentState
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import com.zenrelin.data.user.model.user.UserRepository

class VerifyPasswordViewModel(
    userRepository: UserRepository,
    private val loginRepository: LoginRepository,
    private val scheduler: Scheduler,
    val passwordValidator: PasswordValidator
) : BaseViewModel2() {

    enum class FormStatus {
        IN_PROGRESS,
        DONE
    }

    /** Assigning goes through setState, so every change is published. */
    var state: VerifyPasswordState
        get() = stateValue
        @JvmName("assignState") set(value) = setState(value)

    private var stateValue = VerifyPasswordState(
        nextEnabled = false,
        formStatus = FormStatus.IN_PROGRESS,
        email = null,
        password = ""
    )

    val isPasswordChecking = MutableLiveData(true)
    val isPasswordValid = passwordValidator.isValidLiveData
    /**
     * Returns null while isPasswordChecking is true, so an old message is hidden until the new
     * input is checked.
     */
    val passwordErrorMessageLiveData = MediatorValueLiveData<CharSequence?>(
        arrayOf<LiveData<*>>(passwordValidator.errorMessageLiveData, isPasswordChecking),
        { if (isPasswordChecking.value == true) null else passwordValidator.errorMessageLiveData.value },
        true
    )
    /**
     * Visible only when isPasswordChecking and isPasswordValid are both not true.
     */
    val isPasswordErrorIconVisibleLiveData = MediatorValueLiveData<Boolean>(
        arrayOf<LiveData<*>>(isPasswordValid, isPasswordChecking),
        PasswordIconVisibilityMapper(this),
        true
    )

    init {
        // Each profile update replaces only email via copy, so a password typed earlier is kept. An
        // unchanged e-mail publishes nothing: the profile update after the verifying log-in read
        // DONE and, arriving after the fragment set the form back to IN_PROGRESS, navigated again.
        subscribe(
            userRepository.observeUser()
                .mapNotNullValues()
                .subscribeOn(scheduler)
                .observeOn(scheduler),
            callback = { profile -> if (profile.email != state.email) setState(state.copy(email = profile.email)) }
        )

        // A permanent observer keeps nextEnabled in step with each published state.
        contentState.observeForever(FormValidityUpdater(this))

        // Runs the empty password once so the validator and flags start from a defined state.
        onPasswordChanged("")
    }

    /**
     * Actions
     */

    fun checkPassword() {
        // Checks the last value passed to onPasswordChanged.
        loginRepository.verifyPassword(state.password)
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .subscribeFlowable(
                key = "verify_password",
                onNext = Consumer(CheckPasswordResultHandler(this))
            )
    }

    /**
     * Inputs
     */

    /** Leaving the field lets its error show. */
    fun setPasswordFieldCanShowError() = isPasswordChecking.setLiveValue(false)

    fun onPasswordChanged(password: String) {
        setState(state.copy(password = password))

        // Set before validateInput so the message and icon stay hidden for the new input.
        isPasswordChecking.setLiveValue(true)
        passwordValidator.validateInput(password)
    }

    /**
     * Keeps the field and the published state in step; every change goes through here.
     */
    fun setState(newState: VerifyPasswordState) {
        stateValue = newState
        // Set on the main thread, posted from the work scheduler; an unchanged state is not sent
        // again.
        contentState.updateValue(ContentState(newState))
    }
}
