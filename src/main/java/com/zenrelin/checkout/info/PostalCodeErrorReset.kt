/*
 * Invoking it sets the forced-hide flag for the postal code error back to false.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.setLiveValue

internal class PostalCodeErrorReset(
    private val viewModel: CheckoutInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isPostalCodeForceHideVisualErrorLiveData.setLiveValue(false)
    }
}
