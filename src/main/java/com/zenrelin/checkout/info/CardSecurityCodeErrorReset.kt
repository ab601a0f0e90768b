/*
 * Invoking it sets the forced-hide flag for the card security code error back to false.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.setLiveValue

internal class CardSecurityCodeErrorReset(
    private val viewModel: CheckoutInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isCardSecurityCodeForceHideVisualErrorLiveData.setLiveValue(false)
    }
}
