/*
 * Turns each step of the password-reset operation into updates of the view model's live data and
 * state.
 */
package com.zenrelin.login

import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.toErrorInfo
import event.Event
import operation.Failure
import operation.Loading
import operation.Operation
import operation.Success
import viewstate.EmptyState
import viewstate.LoadingState

internal class RequestPasswordResetFunction(
    private val viewModel: ForgotPasswordViewModel
) : (Operation<Unit>?) -> Unit {

    override fun invoke(result: Operation<Unit>?) {
        when (result) {
            is Loading -> {
                postLiveValue(viewModel.viewStateLiveData, LoadingState)
            }

            is Failure -> {
                // On failure, posts a one-off error event and then replaces the LoadingState with
                // EmptyState.
                postLiveValue(
                    viewModel.errorEventLiveData,
                    Event(result.error.toErrorInfo())
                )
                postLiveValue(viewModel.viewStateLiveData, EmptyState)
            }

            is Success -> {
                // Success changes only the submission status; the fragment opens its success
                // dialog once it renders a state with DONE.
                viewModel.setState(
                    viewModel.state.copy(submissionStatus = ForgotPasswordViewModel.SubmissionStatus.DONE)
                )
            }

            // A null operation changes nothing.
            null -> {
            }
        }
    }
}
