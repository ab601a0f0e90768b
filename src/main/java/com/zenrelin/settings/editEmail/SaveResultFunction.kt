package com.zenrelin.settings.editEmail

import com.zenrelin.R
import com.zenrelin.data.login.EmailConflictException
import com.zenrelin.ui.viewModels.emit
import com.zenrelin.ui.viewModels.toErrorInfo
import events.Event
import results.ConfigResultFailure
import results.ConfigResultSuccess
import results.Loading
import viewstate.EmptyState
import viewstate.ErrorMessage
import viewstate.LoadingState

internal class SaveResultFunction(
        private val viewModel: NewEmailViewModel
) : (Any?) -> Unit {

    override operator fun invoke(result: Any?) {
        // Any other result, including null, is ignored.
        when (result) {
            is Loading -> {
                viewModel.viewState.emit(LoadingState)
            }
            is ConfigResultFailure -> {
                viewModel.apply {
                    val throwable = result.throwable
                    // An email conflict gets its own message; any other failure uses the generic
                    // mapping.
                    errorMessage.emit(Event(when (throwable) {
                        is EmailConflictException -> ErrorMessage(throwable, R.string.error_email_conflict)
                        else -> throwable.toErrorInfo()
                    }))
                    // Emitting EmptyState after the error takes the screen out of LoadingState.
                    viewState.emit(EmptyState)
                }
            }
            is ConfigResultSuccess -> {
                // Success only marks the form DONE; the fragment navigates away when it sees that
                // status.
                viewModel.state = viewModel.state.copy(formStatus = NewEmailViewModel.FormStatus.DONE)
            }
        }
    }
}
