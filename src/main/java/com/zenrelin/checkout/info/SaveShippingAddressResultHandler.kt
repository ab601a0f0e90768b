/*
 * Turns a save result into updates of the view model's loading overlay, save error event and
 * navigation event. A null result or any other result type changes nothing.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.postLiveValue
import events.Event
import results.ConfigResult
import results.ConfigResultFailure
import results.ConfigResultSuccess
import results.Loading

class SaveShippingAddressResultHandler(
    private val viewModel: CheckoutInfoViewModel
) : (ConfigResult?) -> Unit {
    override fun invoke(result: ConfigResult?) {
        when (result) {
            is Loading -> {
                // Starting a save also clears any earlier error event.
                viewModel.loadingOverlayVisibleLiveData postLiveValue true
                viewModel.saveErrorEventLiveData postLiveValue null
            }
            is ConfigResultSuccess -> {
                viewModel.loadingOverlayVisibleLiveData postLiveValue false
                viewModel.saveErrorEventLiveData postLiveValue null
                // Success emits a one-shot navigation event after hiding the overlay and clearing
                // the error.
                viewModel.navigationEventLiveData postLiveValue Event(Unit)
            }
            is ConfigResultFailure -> {
                // Failure wraps the result in an event, and the overlay is hidden after that event
                // is posted.
                viewModel.saveErrorEventLiveData postLiveValue Event(result)
                viewModel.loadingOverlayVisibleLiveData postLiveValue false
            }
            else -> Unit
        }
    }
}
