/*
 * Invoking it sets the view model's forced-hide flag for the city error back to false.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.setLiveValue

internal class CityErrorReset(
    private val viewModel: CheckoutInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isCityForceHideVisualErrorLiveData.setLiveValue(false)
    }
}
