package com.zenrelin.settings.editEmail

import androidx.lifecycle.MutableLiveData
import com.zenrelin.common.validator.ziip.EmailValidator
import com.zenrelin.data.login.LoginRepository
import com.zenrelin.ui.ext.MediatorValueLiveData
import com.zenrelin.ui.viewModels.BaseViewModel2
import com.zenrelin.ui.viewModels.setLiveDataValue
import com.zenrelin.ui.viewModels.setMutableValue
import content.ContentState
import io.reactivex.Scheduler

class NewEmailViewModel constructor(
    private val loginRepository: LoginRepository,
    private val scheduler: Scheduler,
    private val emailValidator: EmailValidator
) : BaseViewModel2() {

    enum class FormStatus {
        IN_PROGRESS
    }

    private var state = NewEmailState(
        saveEnabled = false,
        formStatus = FormStatus.IN_PROGRESS,
        newEmail = ""
    )

    private val isEmailValidating = MutableLiveData(true)
    private val isEmailError = emailValidator.isValidLiveData
    /**
     * Returns null while isEmailValidating is true, so an old message is hidden until the new
     * input is checked.
     */
    val emailErrorMessageLiveData = MediatorValueLiveData(
        arrayOf(emailValidator.errorMessageLiveData, isEmailValidating),
        { if (isEmailValidating.value == true) null else emailValidator.errorMessageLiveData.value },
        true
    )
    /**
     * Visible only when isEmailValidating is not true and isEmailError is true.
     */
    val isEmailErrorIconVisibleLiveData = MediatorValueLiveData(
        arrayOf(isEmailError, isEmailValidating),
        { isEmailValidating.value != true && isEmailError.value == true },
        true
    )

    init {
        // Publish the initial state before listening to it
        setState(state.copy())
        initListeners()
    }

    private fun initListeners() {
        // An empty permanent observer keeps contentState active without a lifecycle owner.
        contentState.observeForever { }

        // Runs the empty input once so the validator and flags start from a defined state.
        onEmailChanged("")
    }

    /**
     * Actions
     */

    fun save() {
        // Sends the last value passed to onEmailChanged.
        loginRepository.updateProfile(email = state.newEmail)
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .subscribeFlowable(
                key = "change_email",
                next = { }
            )
    }

    /**
     * Inputs
     */

    fun onEmailChanged(email: String) {
        setState(state.copy(newEmail = email))

        // Set before validateInput so the message and icon stay hidden for the new input.
        isEmailValidating.setMutableValue(true)
        emailValidator.validateInput(email)
    }

    /**
     * Keeps the field and the published state in step; every change goes through here.
     */
    private fun setState(newState: NewEmailState) {
        state = newState
        contentState.setLiveDataValue(ContentState(newState))
    }
}
