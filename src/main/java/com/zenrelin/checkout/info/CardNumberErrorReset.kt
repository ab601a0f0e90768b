/*
 * Invoking it sets the forced-hide flag for the card number error back to false.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.setLiveValue

internal class CardNumberErrorReset(
    private val viewModel: CheckoutInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isCardNumberForceHideVisualErrorLiveData.setLiveValue(false)
    }
}
