/*
 * Maps each state of a save result onto the view model's loading, error and navigation live data.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.postLiveValue
import event.Event
import result.Result2

private class CheckoutInfoViewModelUpdateCard(private val viewModel: CheckoutInfoViewModel) : (Result2) -> Unit {

    override fun invoke(it: Result2) {
        when (it) {
            is Result2.Loading -> {
                // Loading also clears any earlier error.
                postLiveValue(viewModel.shippingSaveLoadingLiveData, true)
                postLiveValue(viewModel.shippingSaveErrorLiveData, null)
            }
            is Result2.Success<*> -> {
                postLiveValue(viewModel.shippingSaveLoadingLiveData, false)
                postLiveValue(viewModel.shippingSaveErrorLiveData, null)
                // Success clears the error and emits a one-shot navigation event.
                postLiveValue(viewModel.navigationEventLiveData, Event(Unit))
            }
            is Result2.Failure -> {
                // Failure keeps the result itself, wrapped in an Event, as the error.
                postLiveValue(viewModel.shippingSaveErrorLiveData, Event(it))
                postLiveValue(viewModel.shippingSaveLoadingLiveData, false)
            }
        }
    }
}
