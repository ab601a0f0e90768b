/*
 * Turns each update of the password save operation into view model state. A failure becomes an
 * error event plus an empty state, loading becomes the loading state, and success marks the form
 * as done.
 */
package com.zenrelin.settings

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

/**
 * Handles the password save result: reports failures, shows loading and marks the form as done on success.
 */
internal class SaveResultHandler(
    private val viewModel: EditPasswordViewModel
) : (Operation<Unit>?) -> Unit {
    override fun invoke(
        it: Operation<Unit>?
    ) {
        // A null operation, or any Operation that is not Failure, Loading or Success, reaches the
        // empty else branch and changes nothing.
        when (it) {
            is Failure -> {
                // Invalid credentials get a fixed message resource, and every other error is
                // converted by toErrorInfo.
                postLiveValue(
                    viewModel.errorEventLiveData,
                    Event(
                        when (it.error) {
                            is InvalidCredentialsException -> ErrorMessage(
                                descriptionRes = R.string.verify_password_error_invalid_credentials
                            )

                            else -> it.error.toErrorInfo()
                        }
                    )
                )
                // Posting EmptyState replaces the LoadingState that an earlier Loading update put
                // in stateLiveData.
                postLiveValue(viewModel.stateLiveData, EmptyState)
            }

            is Loading -> postLiveValue(viewModel.stateLiveData, LoadingState)
            is Success -> viewModel.setFormState(
                viewModel.formState.copy(
                    formStatus = EditPasswordViewModel.FormStatus.DONE
                )
            )

            else -> {}
        }
    }
}
