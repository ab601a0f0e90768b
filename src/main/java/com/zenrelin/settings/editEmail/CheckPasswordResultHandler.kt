/*
 * Turns each password-check result into view-model updates. Loading posts the loading view state.
 * A failure posts a one-shot error event and then returns the view to the empty state. Success
 * marks the form done. Invalid credentials get their own message, while every other error goes
 * through the shared error mapping.
 */
package com.zenrelin.settings.editEmail

import com.zenrelin.R
import com.zenrelin.data.login.InvalidCredentialsException
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.toErrorInfo
import event.Event
import operation.Failure
import operation.Loading
import operation.Operation
import operation.Success
import viewstate.EmptyState
import viewstate.ErrorMessage
import viewstate.LoadingState

internal class CheckPasswordResultHandler(
    private val viewModel: VerifyPasswordViewModel
) : Function1<Operation<Unit>, Unit> {

    // region Function1
    override fun invoke(result: Operation<Unit>) {
        if (result is Loading) {
            viewModel.viewStateLiveData.postLiveValue(LoadingState)
        } else if (result is Failure) {
            viewModel.errorEventLiveData.postLiveValue(
                Event(
                    when (val error = result.error) {
                        is InvalidCredentialsException -> ErrorMessage(
                            R.string.verify_password_error_invalid_credentials
                        )

                        else -> error.toErrorInfo()
                    }
                )
            )
            // Posted after the error event, so the loading indicator clears once the failure has
            // been reported.
            viewModel.viewStateLiveData.postLiveValue(EmptyState)
        } else if (result is Success) {
            // Success only moves formStatus to DONE; the fragment sees that state, navigates and
            // resets it.
            viewModel.setState(
                viewModel.state.copy(
                    formStatus = VerifyPasswordViewModel.FormStatus.DONE
                )
            )
        }
    }
    // endregion
}
