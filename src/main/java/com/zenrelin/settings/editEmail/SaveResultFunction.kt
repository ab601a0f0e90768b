/*
 * Maps each emission of the save operation onto the view model. Loading posts a loading view
 * state, and Failure posts an error event followed by an empty view state. Success marks the form
 * DONE, which the fragment turns into navigation. An EmailConflictException gets its own conflict
 * message, while any other throwable goes through toErrorInfo, and results of other types are
 * ignored.
 */
package com.zenrelin.settings.editEmail

import com.zenrelin.R
import com.zenrelin.data.login.EmailConflictException
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.toErrorInfo
import event.Event
import operation.Failure
import operation.Loading
import operation.Success
import viewstate.EmptyState
import viewstate.ErrorMessage
import viewstate.LoadingState

internal class SaveResultFunction(
        private val viewModel: NewEmailViewModel
) : (Any?) -> Unit {

    override operator fun invoke(result: Any?) {
        when (result) {
            is Loading -> {
                viewModel.viewState.postLiveValue(LoadingState)
            }
            is Failure -> {
                viewModel.apply {
                    val throwable = result.error
                    errorEventLiveData.postLiveValue(Event(when (throwable) {
                        is EmailConflictException -> ErrorMessage(R.string.error_email_conflict)
                        else -> throwable.toErrorInfo()
                    }))
                    viewState.postLiveValue(EmptyState)
                }
            }
            is Success<*> -> {
                viewModel.state = viewModel.state.copy(formStatus = NewEmailViewModel.FormStatus.DONE)
            }
        }
    }
}
