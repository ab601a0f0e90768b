/*
 * Holds the callbacks AccountSettingsViewModel wires into its live data and operations. The
 * transforms derive each name field's error text and icon, one handler loads the stored user into
 * the form, one keeps save enabled in step with validation, and one maps the save result to view
 * state. The transforms ignore their argument and read the view model's current live values. Those
 * values must therefore be set before the transforms run.
 */
package com.zenrelin.settings

import com.zenrelin.data.user.local.model.user.UserLocalModel
import com.zenrelin.data.user.model.user.UserRepoModel
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.toErrorInfo
import event.Event
import operation.Failure
import operation.Loading
import operation.Operation
import operation.Success
import viewstate.ContentState
import viewstate.EmptyState
import viewstate.LoadingState
import viewstate.ViewState

/** The first-name message while validation is enabled, else null. */
internal class FirstNameErrorMessageTransform(private val viewModel: AccountSettingsViewModel) : (String?) -> String? {
    /**
     * Example: with validation enabled and a message present, its text is shown. With validation
     * off, the result is null whatever the message.
     */
    override fun invoke(current: String?): String? =
        if (viewModel.validationEnabled.value == true) viewModel.firstNameMessage.value?.toString() else null
}

/** The first-name error icon shows while validation is enabled and the name is not valid. */
internal class FirstNameErrorIconVisibleTransform(private val viewModel: AccountSettingsViewModel) : (Boolean?) -> Boolean {
    /**
     * A null status hides the icon, because only an explicit false shows it.
     */
    override fun invoke(current: Boolean?): Boolean =
        viewModel.validationEnabled.value == true && viewModel.firstNameStatus.value == false
}

/** The last-name message while the field may show errors, else null. */
internal class LastNameErrorMessageTransform(private val viewModel: AccountSettingsViewModel) : (String?) -> String? {
    /**
     * Gated by lastNameTouched, not validationEnabled as for the first name, so the two fields can
     * start showing errors at different times.
     */
    override fun invoke(current: String?): String? =
        if (viewModel.lastNameTouched.value == true) viewModel.lastNameMessage.value?.toString() else null
}

/** The last-name error icon shows while the field may show errors and the name is not valid. */
internal class LastNameErrorIconVisibleTransform(private val viewModel: AccountSettingsViewModel) : (Boolean?) -> Boolean {
    /**
     * A null touched flag or a null status hides the icon.
     */
    override fun invoke(current: Boolean?): Boolean =
        viewModel.lastNameTouched.value == true && viewModel.lastNameStatus.value == false
}

/** The stored user fills the form once: kept as [AccountSettingsViewModel.pending] and validated. */
internal class AccountSettingsUserHandler(private val viewModel: AccountSettingsViewModel) : (UserLocalModel) -> Unit {
    override fun invoke(user: UserLocalModel) {
        viewModel.pending = user
        // Runs on the view model's work scheduler, so the results are posted.
        viewModel.firstNameValidator.validate(user.firstName, true)
        viewModel.lastNameValidator.validate(user.lastName, true)
        // The email is copied from the user but is not validated here.
        viewModel.setState(
            viewModel.state.copy(email = user.email, firstName = user.firstName, lastName = user.lastName)
        )
    }
}

/** On each shown form, save is enabled exactly while both names are valid. */
internal class AccountSettingsLoginHandler(private val viewModel: AccountSettingsViewModel) : (ViewState) -> Unit {
    override fun invoke(state: ViewState) {
        if (state is ContentState<*>) {
            // Uses each validator's latest result, so it reflects the state only after both
            // validators have run on the current text.
            val valid = viewModel.firstNameValidator.isValid() && viewModel.lastNameValidator.isValid()
            // The state is set only on a change, so identical content updates leave it alone.
            if (valid != viewModel.state.saveEnabled) {
                viewModel.setState(viewModel.state.copy(saveEnabled = valid))
            }
        }
    }
}

/** The update_profile result: loading, the error to show, or the saved names. */
internal class SaveCallback(private val viewModel: AccountSettingsViewModel) : (Operation<UserRepoModel>) -> Unit {
    override fun invoke(result: Operation<UserRepoModel>) {
        // Loading and Failure post their values, so they may arrive from a background thread.
        // Success goes through setState and replaces only the two names, so the email and
        // saveEnabled stay as they were.
        when (result) {
            is Loading -> viewModel.viewState.postLiveValue(LoadingState)
            is Failure -> {
                // The error is wrapped in a one-shot Event. The view then moves from loading to
                // empty.
                viewModel.errorEventLiveData.postLiveValue(Event(result.error.toErrorInfo()))
                viewModel.viewState.postLiveValue(EmptyState)
            }
            is Success -> viewModel.setState(
                viewModel.state.copy(firstName = result.value.firstName, lastName = result.value.lastName)
            )
        }
    }
}
