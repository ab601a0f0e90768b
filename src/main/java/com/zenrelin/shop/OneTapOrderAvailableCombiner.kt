/*
 * Recomputes the one-tap order flag on a MediatorLiveData from two view-model live values and a
 * force-off predicate.
 */
package com.zenrelin.shop

import androidx.lifecycle.MediatorLiveData

/**
 * One-tap ordering is available when the user has shipping data and a payment method, unless the
 * remote flag forces it off.
 */
class OneTapOrderAvailableCombiner(
    private val isOneTapOrderForceDisabledPredicate: () -> Boolean,
    private val viewModel: ShopViewModel,
) : (MediatorLiveData<Boolean>) -> Unit {
    override fun invoke(liveData: MediatorLiveData<Boolean>) {
        // Unset values count as false, so the result stays false until both inputs are true. The
        // predicate is checked first, and when it returns true the live values are not read.
        liveData.value = !isOneTapOrderForceDisabledPredicate() &&
            viewModel.hasShippingDataLiveData.value == true &&
            viewModel.hasPaymentMethodLiveData.value == true
    }
}
