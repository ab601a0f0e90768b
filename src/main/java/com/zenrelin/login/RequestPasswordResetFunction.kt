package com.zenrelin.login

import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.toErrorInfo
import event.Event
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Loading
import result.Result2
import viewstate.EmptyState
import viewstate.LoadingState

internal class RequestPasswordResetFunction(
    private val viewModel: ForgotPasswordViewModel
) : (Result2<Unit>?) -> Unit {

    /**
     * A null result matches no branch and changes nothing.
     */
    override fun invoke(result: Result2<Unit>?) {
        when (result) {
            is Loading -> {
                postLiveValue(viewModel.state, LoadingState)
            }

            is ConfigResultFailure -> {
                // The error event is posted before EmptyState, so the error is raised as the
                // loading state clears.
                postLiveValue(
                    viewModel.errors,
                    Event(result.throwable.toErrorInfo())
                )
                postLiveValue(viewModel.state, EmptyState)
            }

            is ConfigResultSuccess -> {
                // A DONE status makes the fragment show the email-sent dialog, which leads back
                // out of the screen.
                viewModel.setState(
                    viewModel.forgotPasswordState.copy(submissionStatus = ForgotPasswordViewModel.SubmissionStatus.DONE)
                )
            }
        }
    }
}
