package com.zenrelin.checkout.info

import G3.b_2

/**
 * Gives get and set access to the view model's placesSearchTokenSource; null clears it.
 */
class AutofillCancellationTokenSourceRef(
    private val receiver: CheckoutInfoViewModel
) {
    fun set(value: b_2?) {
        receiver.placesSearchTokenSource = value
    }

    fun get(): b_2? = receiver.placesSearchTokenSource
}
