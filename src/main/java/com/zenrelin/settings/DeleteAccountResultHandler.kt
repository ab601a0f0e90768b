/*
 * Maps each state of the operation onto the view model: a loading view while pending, an error
 * event and an empty view on failure, and a logout on success.
 */
package com.zenrelin.settings

import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.subscribeFlowable
import com.zenrelin.ui.viewModels.toErrorInfo
import event.Event
import io.reactivex.functions.Consumer
import operation.Failure
import operation.Loading
import operation.Operation
import operation.Success
import viewstate.EmptyState
import viewstate.LoadingState

class DeleteAccountResultHandler(
    private val viewModel: AccountSettingsViewModel
) : (Operation<Unit>) -> Unit {

    override fun invoke(it: Operation<Unit>) {
        when (it) {
            is Loading -> viewModel.viewState.postLiveValue(LoadingState)
            is Failure -> {
                viewModel.errorEventLiveData.postLiveValue(Event(it.error.toErrorInfo()))
                // Posting EmptyState after the error replaces the loading view set while pending.
                viewModel.viewState.postLiveValue(EmptyState)
            }
            is Success -> {
                // Success posts no view state; the logout stream runs on the view model's
                // scheduler and its emitted items are ignored.
                viewModel.subscribeFlowable(
                    viewModel.logOutHelper.logOut()
                        .subscribeOn(viewModel.scheduler),
                    "logout"
                , Consumer { })
            }
        }
    }
}
