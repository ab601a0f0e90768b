/*
 * Invoking it sets the view model's forced-hide flag for the address error back to false.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.setLiveValue

internal class AddressErrorReset(
    private val viewModel: CheckoutInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isAddressForceHideVisualErrorLiveData.setLiveValue(false)
    }
}
