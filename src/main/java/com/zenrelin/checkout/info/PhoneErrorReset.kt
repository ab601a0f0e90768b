/*
 * Invoking it sets the view model's forced-hide flag for the phone error back to false.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.setLiveValue

internal class PhoneErrorReset(
    private val viewModel: CheckoutInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isPhoneForceHideVisualErrorLiveData.setLiveValue(false)
    }
}
