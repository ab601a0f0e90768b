/*
 * Invoking it sets the forced-hide flag for the first name error back to false.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.setLiveValue

internal class FirstNameErrorReset(
    private val viewModel: CheckoutInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isFirstNameForceHideVisualErrorLiveData.setLiveValue(false)
    }
}
