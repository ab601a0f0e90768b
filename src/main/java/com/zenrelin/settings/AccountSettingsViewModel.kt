/*
 * Drives the account-settings form. The current user is read once at construction, and field text
 * lives in an immutable AccountSettingsState. Each change is copied into a new state and posted to
 * viewState as ContentState. Setting firstName or lastName also runs the matching validator, whose
 * validity and message LiveData feed per-field mediators together with a show-error flag, and both
 * icon mediators feed globalErrorLabelVisible. save sends the names held in state at that moment
 * to loginRepository.updateProfile.
 */
package com.zenrelin.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrelin.common.validator.ziip.FirstNameValidator
import com.zenrelin.common.validator.ziip.LastNameValidator
import com.zenrelin.data.login.LoginRepository
import com.zenrelin.data.login.SessionManager
import com.zenrelin.ui.ext.MediatorTypedLiveData
import com.zenrelin.ui.ext.MediatorValueLiveData
import com.zenrelin.ui.ext.filterLiveData
import com.zenrelin.ui.viewModels.BaseViewModel2
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.subscribeFlowable
import com.zenrelin.data.user.local.model.user.UserLocalModel
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.plans.list.ObserverAdapter
import io.reactivex.Scheduler
import io.reactivex.Single
import viewstate.ContentState

public class AccountSettingsViewModel(
  userRepository: UserRepository,
  val loginRepository: LoginRepository,
  val scheduler: Scheduler,
  val firstNameValidator: FirstNameValidator,
  val lastNameValidator: LastNameValidator,
  val logOutHelper: SessionManager,
) : BaseViewModel2() {
    /**
     * Show-error flag for first name, paired with the validator outputs below; every writer in
     * this class sets it to true.
     */
    val validationEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)

    val firstNameStatus = firstNameValidator.isValidLiveData

    val firstNameMessage = firstNameValidator.errorMessageLiveData

    val firstNameErrorMessage: MediatorValueLiveData<String?> = MediatorValueLiveData(arrayOf<LiveData<*>>(firstNameMessage, validationEnabled), FirstNameErrorMessageTransform(this), true)

    val firstNameErrorIconVisible: MediatorValueLiveData<Boolean> = MediatorValueLiveData(arrayOf<LiveData<*>>(firstNameStatus, validationEnabled), FirstNameErrorIconVisibleTransform(this), true)

    val lastNameTouched: MutableLiveData<Boolean> = MutableLiveData(true)

    val lastNameStatus = lastNameValidator.isValidLiveData

    val lastNameMessage = lastNameValidator.errorMessageLiveData

    val lastNameErrorMessage: MediatorValueLiveData<String?> = MediatorValueLiveData(arrayOf<LiveData<*>>(lastNameMessage, lastNameTouched), LastNameErrorMessageTransform(this), true)

    val lastNameErrorIconVisible: MediatorValueLiveData<Boolean> = MediatorValueLiveData(arrayOf<LiveData<*>>(lastNameStatus, lastNameTouched), LastNameErrorIconVisibleTransform(this), true)

    /**
     * Derived from both field icon sources through GlobalErrorLabelVisibleMapper, so it depends on
     * both validators and both show-error flags.
     */
    val globalErrorLabelVisible: MediatorTypedLiveData<Boolean> = filterLiveData(arrayOf<LiveData<*>>(firstNameErrorIconVisible, lastNameErrorIconVisible), GlobalErrorLabelVisibleMapper)

    internal var pending: UserLocalModel? = null

    /**
     * The JvmName keeps the getter as plain getState, since internal members otherwise get a
     * module-suffixed JVM name; the internal setter keeps that suffix, so it does not clash with
     * setState below.
     */
    @get:JvmName("getState")
    internal var state: AccountSettingsState = AccountSettingsState(saveEnabled = false, email = null, firstName = null, lastName = null, password = null)

    init {
        // Takes the user's non-null value once and hands it to the form.
        val userSource = userRepository.observeUser()
        val filtered = userSource.filter(StateEventMapper)
        // The cast throws if a passed value is not a UserLocalModel.
        val mapped = filtered.map { StateEventValueMapper(it) as UserLocalModel }
        val limited = mapped.take(1)
        // take(1) ends the stream at the first user; if the source completes with none,
        // singleOrError emits an error instead.
        val single = limited.singleOrError()
        val subscribed = single.subscribeOn(scheduler)
        val observed: Single<UserLocalModel> = subscribed.observeOn(scheduler)
        subscribeFlowable(observed.toObservable(), null, ConsumerAdapter(1, AccountSettingsUserHandler(this)))
        // observeForever ties this handler to no lifecycle owner, so it stays active on viewState
        // independent of any screen.
        viewState.observeForever(ObserverAdapter(7, AccountSettingsLoginHandler(this)))
    }

    /**
     * The field is assigned before posting, so getters read the new values even before observers
     * see the posted state.
     */
    fun setState(newState: AccountSettingsState): Unit {
        state = newState
        viewState.postLiveValue(ContentState(state))
    }

    /** The first-name field's text: stored in the state, its errors may show, and it is validated. */
    var firstName: String?
        get() = state.firstName
        set(value) {
            // copy keeps every other field, and validation runs only after the state already holds
            // the new text.
            setState(state.copy(firstName = value))
            validationEnabled.setLiveValue(true)
            firstNameValidator.validate(value)
        }

    /** The last-name field's text, as [firstName]. */
    var lastName: String?
        get() = state.lastName
        set(value) {
            setState(state.copy(lastName = value))
            lastNameTouched.setLiveValue(true)
            lastNameValidator.validate(value)
        }

    /** Leaving a field lets that field's error show. */
    fun setFirstNameFieldCanShowError() = validationEnabled.setLiveValue(true)

    fun setLastNameFieldCanShowError() = lastNameTouched.setLiveValue(true)

    /**
     * Reads state at call time, so edits made after this call are not sent; results go to
     * SaveCallback under the "update_profile" tag.
     */
    fun save(): Unit {
        subscribeFlowable(loginRepository.updateProfile(state.firstName, state.lastName).subscribeOn(scheduler).observeOn(scheduler), "update_profile", ConsumerAdapter(0, SaveCallback(this)))
    }

}
