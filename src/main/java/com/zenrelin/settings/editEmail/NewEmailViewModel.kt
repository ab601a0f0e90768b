package com.zenrelin.settings.editEmail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrelin.common.validator.ziip.EmailValidator
import com.zenrelin.data.login.LoginRepository
import com.zenrelin.ui.ext.MediatorValueLiveData
import com.zenrelin.ui.viewModels.BaseViewModel2
import com.zenrelin.ui.viewModels.contentState
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.setLiveValue
import viewstate.ContentState
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer

class NewEmailViewModel constructor(
    private val loginRepository: LoginRepository,
    private val scheduler: Scheduler,
    val emailValidator: EmailValidator
) : BaseViewModel2() {

    enum class FormStatus {
        IN_PROGRESS,
        DONE
    }

    /** Assigning goes through setState, so every change is published. */
    var state: NewEmailState
        get() = stateValue
        @JvmName("assignState") set(value) = setState(value)

    private var stateValue = NewEmailState(
        saveEnabled = false,
        formStatus = FormStatus.IN_PROGRESS,
        newEmail = ""
    )

    val isEmailValidating = MutableLiveData(true)
    val isEmailValid = emailValidator.isValidLiveData
    /**
     * Returns null while isEmailValidating is true, so an old message is hidden until the new
     * input is checked.
     */
    val emailErrorMessageLiveData = MediatorValueLiveData<CharSequence?>(
        arrayOf<LiveData<*>>(emailValidator.errorMessageLiveData, isEmailValidating),
        { if (isEmailValidating.value == true) null else emailValidator.errorMessageLiveData.value },
        true
    )
    /**
     * Visible only when isEmailValidating and isEmailValid are both not true.
     */
    val isEmailErrorIconVisibleLiveData = MediatorValueLiveData<Boolean>(
        arrayOf<LiveData<*>>(isEmailValid, isEmailValidating),
        EmailErrorIconVisibleFunction(this),
        true
    )

    init {
        // Publish the initial state before listening to it
        setState(state.copy())
        initListeners()
    }

    private fun initListeners() {
        // A permanent observer keeps saveEnabled in step with each published state.
        contentState.observeForever(InitListenersFunction(this))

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
                onNext = Consumer(SaveResultFunction(this))
            )
    }

    /**
     * Inputs
     */

    /** Leaving the field lets its error show. */
    fun setEmailFieldCanShowError() = isEmailValidating.setLiveValue(false)

    fun onEmailChanged(email: String) {
        setState(state.copy(newEmail = email))

        // Set before validateInput so the message and icon stay hidden for the new input.
        isEmailValidating.setLiveValue(true)
        emailValidator.validateInput(email)
    }

    /**
     * Keeps the field and the published state in step; every change goes through here.
     */
    fun setState(newState: NewEmailState) {
        stateValue = newState
        // Posted: results of the work scheduler come through here too.
        contentState.postLiveValue(ContentState(newState))
    }
}
