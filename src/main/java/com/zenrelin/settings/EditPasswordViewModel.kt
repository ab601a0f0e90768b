/*
 * Backs a change-password form with three fields: current, new and repeated new password. For each
 * field, the validator's result becomes an error flag and a message, and both are held back until
 * that field is marked touched. The three visible-icon flags are OR-ed into one global error
 * label. Form values live in formStateValue, and each assignment is posted to contentState. save()
 * sends the current and new passwords through the repository and hands each emission to
 * SaveResultHandler.
 */
package com.zenrelin.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.zenrelin.analytics.Analytics
import com.zenrelin.common.validator.errorMessageLiveData
import com.zenrelin.common.validator.isValidLiveData
import com.zenrelin.common.validator.ziip.ChangePasswordValidator
import com.zenrelin.data.login.LoginRepository
import com.zenrelin.ui.ext.MediatorValueLiveData
import com.zenrelin.ui.ext.filterLiveData
import com.zenrelin.ui.viewModels.BaseViewModel2
import com.zenrelin.ui.viewModels.contentState
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.updateValue
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import viewstate.ContentState
import app.analytics.AnalyticsClient

class EditPasswordViewModel(
    private val loginRepository: LoginRepository,
    private val scheduler: Scheduler,
    private val analytics: AnalyticsClient,
    val changePasswordValidator: ChangePasswordValidator
) : BaseViewModel2() {

    /**
     * Starts as false, so validator errors show only after the field is edited rather than from
     * the first frame.
     */
    val currentPasswordTouched = MutableLiveData(false)
    /**
     * Negation of isValidLiveData for the current-password result; the icon mediator below tests
     * it for true.
     */
    val currentPasswordHasErrorLiveData =
        isValidLiveData(changePasswordValidator.currentPasswordResult).map { !it }
    val currentPasswordErrorLiveData =
        errorMessageLiveData(changePasswordValidator.currentPasswordResult)
    /**
     * Built from the message and the touched flag; the lambda returns the message only when
     * touched is exactly true, so touched false gives null even while a message such as "Too
     * short" is present.
     */
    val currentPasswordErrorMessageLiveData =
        MediatorValueLiveData<CharSequence?>(
            arrayOf<LiveData<*>>(currentPasswordErrorLiveData, currentPasswordTouched),
            { if (currentPasswordTouched.value == true) currentPasswordErrorLiveData.value else null },
            true
        )
    /**
     * Both must be exactly true; a has-error value that is still null counts as no error, so the
     * icon stays hidden.
     */
    val isCurrentPasswordErrorIconVisibleLiveData =
        MediatorValueLiveData<Boolean>(
            arrayOf<LiveData<*>>(currentPasswordHasErrorLiveData, currentPasswordTouched),
            { currentPasswordTouched.value == true && currentPasswordHasErrorLiveData.value == true },
            true
        )
    /**
     * Same touched, error, message and icon chain as the current-password field, wired to
     * newPasswordResult.
     */
    val newPasswordTouched = MutableLiveData(false)
    val newPasswordHasErrorLiveData =
        isValidLiveData(changePasswordValidator.newPasswordResult).map { !it }
    val newPasswordErrorLiveData =
        errorMessageLiveData(changePasswordValidator.newPasswordResult)
    val newPasswordErrorMessageLiveData =
        MediatorValueLiveData<CharSequence?>(
            arrayOf<LiveData<*>>(newPasswordErrorLiveData, newPasswordTouched),
            { if (newPasswordTouched.value == true) newPasswordErrorLiveData.value else null },
            true
        )
    val isNewPasswordErrorIconVisibleLiveData =
        MediatorValueLiveData<Boolean>(
            arrayOf<LiveData<*>>(newPasswordHasErrorLiveData, newPasswordTouched),
            { newPasswordTouched.value == true && newPasswordHasErrorLiveData.value == true },
            true
        )
    /**
     * Same chain again, for repeatNewPasswordResult.
     */
    val repeatNewPasswordTouched = MutableLiveData(false)
    val repeatNewPasswordHasErrorLiveData =
        isValidLiveData(changePasswordValidator.repeatNewPasswordResult).map { !it }
    val repeatNewPasswordErrorLiveData =
        errorMessageLiveData(changePasswordValidator.repeatNewPasswordResult)
    val repeatNewPasswordErrorMessageLiveData =
        MediatorValueLiveData<CharSequence?>(
            arrayOf<LiveData<*>>(repeatNewPasswordErrorLiveData, repeatNewPasswordTouched),
            { if (repeatNewPasswordTouched.value == true) repeatNewPasswordErrorLiveData.value else null },
            true
        )
    val isRepeatNewPasswordErrorIconVisibleLiveData =
        MediatorValueLiveData<Boolean>(
            arrayOf<LiveData<*>>(repeatNewPasswordHasErrorLiveData, repeatNewPasswordTouched),
            { repeatNewPasswordTouched.value == true && repeatNewPasswordHasErrorLiveData.value == true },
            true
        )
    /**
     * True as soon as any one of the three icon flags is true; the first lambda argument is
     * ignored, so only the sources' current values decide.
     */
    val isGlobalErrorLabelVisibleLiveData = filterLiveData<Boolean>(
        arrayOf<LiveData<*>>(
            isCurrentPasswordErrorIconVisibleLiveData,
            isNewPasswordErrorIconVisibleLiveData,
            isRepeatNewPasswordErrorIconVisibleLiveData
        ),
        { _, sources -> sources.any { it.value == true } }
    )

    /**
     * Starts with a false flag, IN_PROGRESS and three empty strings, so hasInput() returns false
     * until a field is filled.
     */
    private var formStateValue = EditPasswordState(false, FormStatus.IN_PROGRESS, "", "", "")

    /** Assigning goes through setFormState, so every change is published. */
    var formState: EditPasswordState
        get() = formStateValue
        /**
         * Renamed on the JVM because the default setter name, setFormState, would clash with the
         * setFormState method below that has the same signature.
         */
        @JvmName("assignFormState") set(value) = setFormState(value)

    init {
        // Routes the initial state through setFormState so contentState holds a value from
        // construction, before any edit.
        setFormState(formState.copy())

        // The observer is given this view model and is registered once, for the view model's whole
        // life.
        contentState.observeTracked(SettingsStateObserver(this))
    }

    /**
     * Sends the passwords held at call time; SaveResultHandler shows each emission.
     */
    fun save() {
        // Both the request and SaveResultHandler run on the injected scheduler.
        loginRepository.changePassword(formState.currentPassword, formState.newPassword)
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .subscribeFlowable(
                "change_password",
                onNext = Consumer(SaveResultHandler(this))
            )
    }

    enum class FormStatus { IN_PROGRESS, DONE }

    /** Leaving a field lets that field's error show. */
    fun setCurrentPasswordFieldCanShowError() = currentPasswordTouched.updateValue(true)

    fun setNewPasswordFieldCanShowError() = newPasswordTouched.updateValue(true)

    fun setRepeatNewPasswordFieldCanShowError() = repeatNewPasswordTouched.updateValue(true)

    override fun trackScreenView() {
        analytics.trackScreen(Analytics.Screen.CHANGE_PASSWORD)
    }

    /**
     * True if any of the three fields holds at least one character; all three empty gives false.
     */
    fun hasInput(): Boolean {
        return formState.currentPassword.isNotEmpty()
            || formState.newPassword.isNotEmpty()
            || formState.confirmNewPassword.isNotEmpty()
    }

    /**
     * Stores before posting, so an observer of the post that reads formState sees the new state.
     */
    fun setFormState(formState: EditPasswordState) {
        this.formStateValue = formState

        postLiveValue(contentState,  ContentState(formState))
    }
}
