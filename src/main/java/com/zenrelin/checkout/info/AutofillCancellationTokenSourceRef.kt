package com.zenrelin.checkout.info

import com.google.android.gms.tasks.CancellationTokenSource

/**
 * Gives get and set access to the view model's cancellationPlaceTokenSource; null clears it.
 */
class AutofillCancellationTokenSourceRef(
    private val receiver: CheckoutInfoViewModel
) {
    fun set(value: CancellationTokenSource?) {
        receiver.cancellationPlaceTokenSource = value
    }

    fun get(): CancellationTokenSource? = receiver.cancellationPlaceTokenSource
}
