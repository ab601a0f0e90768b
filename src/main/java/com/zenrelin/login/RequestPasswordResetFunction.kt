package com.zenrelin.login

import event.Event
import results.ConfigResult
import results.ConfigResultFailure
import results.ConfigResultSuccess
import results.Loading
import viewstate.EmptyState
import viewstate.LoadingState

internal class RequestPasswordResetFunction(
    private val viewModel: ForgotPasswordViewModel
) : (ConfigResult<Unit>?) -> Unit {

    /**
     * A null result matches no branch and changes nothing.
     */
    override fun invoke(result: ConfigResult<Unit>?) {
        when (result) {
            is Loading -> {
                viewModel.postLiveValue(viewModel.viewStateLiveData, LoadingState)
            }

            is ConfigResultFailure -> {
                // The error event is posted before EmptyState, so the error is raised as the
                // loading state clears.
                viewModel.postLiveValue(
                    viewModel.errorEventLiveData,
                    Event(viewModel.toErrorInfo(result.throwable))
                )
                viewModel.postLiveValue(viewModel.viewStateLiveData, EmptyState)
            }

            is ConfigResultSuccess -> {
                // A DONE status makes the fragment show the email-sent dialog, which leads back
                // out of the screen.
                viewModel.setState(
                    viewModel.state.copy(submissionStatus = ForgotPasswordViewModel.SubmissionStatus.DONE)
                )
            }
        }
    }
}
