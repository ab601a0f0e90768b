package com.zenrelin.checkout.info

import com.google.android.gms.tasks.CancellationTokenSource

/**
 * Gives get and set access to the view model's cancellationAutocompletePredictionsTokenSource; null clears it.
 */
class SearchAutocompleteCancellationTokenSourceRef(
    private val receiver: CheckoutInfoViewModel
) {
    fun set(value: CancellationTokenSource?) {
        receiver.cancellationAutocompletePredictionsTokenSource = value
    }

    fun get(): CancellationTokenSource? = receiver.cancellationAutocompletePredictionsTokenSource
}
