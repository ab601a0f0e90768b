package com.zenrelin.settings

import com.zenrelin.R
import com.zenrelin.data.login.InvalidCredentialsException
import com.zenrelin.ui.viewModels.post
import com.zenrelin.ui.viewModels.toErrorInfo
import event.Event
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Loading
import result.Result
import state.EmptyState
import state.ErrorMessage
import state.LoadingState

/**
 * Handles the password save result: reports failures, shows loading and marks the form as done on success.
 */
internal class SaveResultHandler(
    private val viewModel: EditPasswordViewModel
) : (Result<Boolean>?) -> Unit {
    override fun invoke(
        it: Result<Boolean>?
    ) {
        // On success only formStatus changes to DONE, and copy keeps the other form fields. A null
        // result or any other Result subtype does nothing.
        when (it) {
            is ConfigResultFailure -> {
                // Invalid credentials get their own message, and every other error goes through
                // toErrorInfo.
                post(
                    viewModel.errorEventLiveData,
                    Event(
                        when (it.error) {
                            is InvalidCredentialsException -> ErrorMessage(
                                throwable = it.error,
                                errorMsgResId = R.string.verify_password_error_invalid_credentials
                            )

                            else -> it.error.toErrorInfo()
                        }
                    )
                )
                // Posted after the error event, this replaces any LoadingState so the screen stops
                // showing progress.
                post(viewModel.stateLiveData, EmptyState)
            }

            is Loading -> post(viewModel.stateLiveData, LoadingState)
            is ConfigResultSuccess -> viewModel.setFormState(
                viewModel.formState.copy(
                    formStatus = EditPasswordViewModel.FormStatus.DONE
                )
            )

            else -> {}
        }
    }
}
