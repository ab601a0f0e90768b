/*
 * Invoking it sets the forced-hide flag for the card expiry date error back to false.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.setLiveValue

internal class CardExpiryErrorReset(
    private val viewModel: CheckoutInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isCardExpiryDateForceHideVisualErrorLiveData.setLiveValue(false)
    }
}
