package com.zenrelin.settings

import action.PendingAction
import androidx.lifecycle.MutableLiveData
import androidx.slidingpanelayout.widget.d_2
import com.zenrelin.common.validator.ziip.FirstNameValidator
import com.zenrelin.common.validator.ziip.LastNameValidator
import com.zenrelin.data.login.LoginRepository
import com.zenrelin.data.login.SessionManager
import com.zenrelin.ui.ext.MediatorTypedLiveData
import com.zenrelin.ui.ext.MediatorValueLiveData
import com.zenrelin.ui.ext.filterLiveData
import com.zenrelin.ui.viewModels.BaseViewModel2
import com.zenrelin.ui.viewModels.postLiveValue
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.observable.h_2
import io.reactivex.internal.operators.observable.v_2
import io.reactivex.internal.operators.observable.x_2
import io.reactivex.internal.operators.single.c_2
import observer.ObserverAdapter
import predicate.PredicateAdapter
import r8.n_2
import r8.o_2
import user.UserRepository
import viewstate.ContentState

public class AccountSettingsViewModel(
  userRepository: UserRepository,
  val loginRepository: LoginRepository,
  val scheduler: n_2,
  val firstNameValidator: FirstNameValidator,
  val lastNameValidator: LastNameValidator,
  val logOutHelper: SessionManager,
) : BaseViewModel2() {
    /**
     * Starts true, so first-name errors can show before any input.
     */
    val validationEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)

    val firstNameStatus = firstNameValidator.isValidLiveData

    val firstNameMessage = firstNameValidator.errorMessageLiveData

    /**
     * Recomputed whenever either the validator message or validationEnabled changes.
     */
    val firstNameErrorMessage: MediatorValueLiveData<String?> = MediatorValueLiveData(arrayOf(firstNameMessage, validationEnabled), FirstNameErrorMessageTransform(this), true)

    val firstNameErrorIconVisible: MediatorValueLiveData<Boolean?> = MediatorValueLiveData(arrayOf(firstNameStatus, validationEnabled), FirstNameErrorIconVisibleTransform(this), true)

    /**
     * Starts true, so last-name errors show from the start like first-name ones.
     */
    val lastNameTouched: MutableLiveData<Boolean> = MutableLiveData(true)

    val lastNameStatus = lastNameValidator.isValidLiveData

    val lastNameMessage = lastNameValidator.errorMessageLiveData

    val lastNameErrorMessage: MediatorValueLiveData<String?> = MediatorValueLiveData(arrayOf(lastNameMessage, lastNameTouched), LastNameErrorMessageTransform(this), true)

    val lastNameErrorIconVisible: MediatorValueLiveData<Boolean?> = MediatorValueLiveData(arrayOf(lastNameStatus, lastNameTouched), LastNameErrorIconVisibleTransform(this), true)

    /**
     * Derived only from the two error-icon flags, not from the message texts.
     */
    val globalErrorLabelVisible: MediatorTypedLiveData<Boolean> = filterLiveData(arrayOf(firstNameErrorIconVisible, lastNameErrorIconVisible), GlobalErrorLabelVisibleTransform)

    private var pending: PendingAction? = null

    /**
     * Replaced as a whole by setState; never mutated in place.
     */
    private var state: AccountSettingsState = AccountSettingsState(saveEnabled = false, email = null, firstName = null, lastName = null, password = null)

    init {
        // Takes the user's non-null value once and hands it to the form.
        val userSource = userRepository.userObservable()
        // Events that fail StateEventMapper never reach the form.
        val filtered = x_2(userSource, PredicateAdapter(StateEventMapper), 3)
        val mapped = x_2(filtered, d_2(StateEventValueMapper), 4)
        val limited = h_2(mapped, 2)
        val single = v_2(limited)
        // Both scheduling steps use the same scheduler.
        val subscribed = c_2(single, scheduler, 1)
        val observed: o_2 = c_2(subscribed, scheduler, 0)
        val observer = ConsumerSingleObserver(ConsumerAdapter(1, AccountSettingsUserHandler(this)))
        observed.a(observer)
        // Kept with the view model's other subscriptions so it is not left running on its own.
        disposables.b(observer)
        // observeForever has no lifecycle owner, so this observer stays attached until
        // removeObserver is called.
        viewState.observeForever(ObserverAdapter(7, AccountSettingsLoginHandler(this)))
    }

    /**
     * Callers pass a full copy; each call publishes a new ContentState with it.
     */
    fun setState(newState: AccountSettingsState): Unit {
        state = newState
        viewState.postLiveValue(ContentState(state))
    }

    fun save(): Unit {
        // Sends only first and last name from the current state, either of which may still be
        // null.
        this.observeAndSubscribe(loginRepository.updateProfile(state.firstName, state.lastName).n(scheduler).i(scheduler), "update_profile", ConsumerAdapter(0, SaveCallback(this)))
    }

}
