package com.zenrelin.checkout.info

import G3.b_2

/**
 * Gives get and set access to the view model's cancellationTokenSource; null clears it.
 */
class SearchAutocompleteCancellationTokenSourceRef(
    private val receiver: CheckoutInfoViewModel
) {
    fun set(value: b_2?) {
        receiver.cancellationTokenSource = value
    }

    fun get(): b_2? = receiver.cancellationTokenSource
}
