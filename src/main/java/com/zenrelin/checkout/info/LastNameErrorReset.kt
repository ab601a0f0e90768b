/*
 * Invoking it sets the forced-hide flag for the last name error back to false.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.setLiveValue

internal class LastNameErrorReset(
    private val viewModel: CheckoutInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isLastNameForceHideVisualErrorLiveData.setLiveValue(false)
    }
}
