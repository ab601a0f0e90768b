package com.zenrelin.settings.editEmail

import androidx.lifecycle.MutableLiveData
import com.zenrelin.common.ext.mapNotNullValues
import com.zenrelin.common.validator.ziip.PasswordValidator
import com.zenrelin.data.login.LoginRepository
import com.zenrelin.ui.ext.MediatorValueLiveData
import com.zenrelin.ui.viewModels.BaseViewModel2
import com.zenrelin.ui.viewModels.setLiveDataValue
import com.zenrelin.ui.viewModels.setMutableValue
import com.zenrelin.ui.viewModels.subscribe
import content.ContentState
import io.reactivex.Scheduler
import repository.UserRepository

class VerifyPasswordViewModel(
    userRepository: UserRepository,
    private val loginRepository: LoginRepository,
    private val scheduler: Scheduler,
    private val passwordValidator: PasswordValidator
) : BaseViewModel2() {

    enum class FormStatus {
        IN_PROGRESS
    }

    private var state = VerifyPasswordState(
        nextEnabled = false,
        formStatus = FormStatus.IN_PROGRESS,
        email = null,
        password = ""
    )

    private val isPasswordChecking = MutableLiveData(true)
    private val isPasswordError = passwordValidator.isValidLiveData
    /**
     * Returns null while isPasswordChecking is true, so an old message is hidden until the new
     * input is checked.
     */
    val passwordErrorMessageLiveData = MediatorValueLiveData(
        arrayOf(passwordValidator.errorMessageLiveData, isPasswordChecking),
        { if (isPasswordChecking.value == true) null else passwordValidator.errorMessageLiveData.value },
        true
    )
    /**
     * Visible only when isPasswordChecking is not true and isPasswordError is true.
     */
    val isPasswordErrorIconVisibleLiveData = MediatorValueLiveData(
        arrayOf(isPasswordError, isPasswordChecking),
        { isPasswordChecking.value != true && isPasswordError.value == true },
        true
    )

    init {
        // Each profile update replaces only email via copy, so a password typed earlier is kept.
        subscribe(
            userRepository.userUpdates()
                .mapNotNullValues()
                .subscribeOn(scheduler)
                .observeOn(scheduler),
            next = { profile -> setState(state.copy(email = profile.email)) }
        )

        // An empty permanent observer keeps contentState active without a lifecycle owner.
        contentState.observeForever { }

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
                next = { }
            )
    }

    /**
     * Inputs
     */

    fun onPasswordChanged(password: String) {
        setState(state.copy(password = password))

        // Set before validateInput so the message and icon stay hidden for the new input.
        isPasswordChecking.setMutableValue(true)
        passwordValidator.validateInput(password)
    }

    /**
     * Keeps the field and the published state in step; every change goes through here.
     */
    private fun setState(newState: VerifyPasswordState) {
        state = newState
        contentState.setLiveDataValue(ContentState(newState))
    }
}
