/*
 * Invoking it sets the view model's forced-hide flag for the state error back to false.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.setLiveValue

internal class StateErrorReset(
    private val viewModel: CheckoutInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isStateForceHideVisualErrorLiveData.setLiveValue(false)
    }
}
