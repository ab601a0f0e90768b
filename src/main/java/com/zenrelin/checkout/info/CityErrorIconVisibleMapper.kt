/*
 * Decides whether the city error icon shows from the view model's current values, ignoring the
 * passed flag.
 */
package com.zenrelin.checkout.info

class CityErrorIconVisibleMapper(
    private val viewModel: CheckoutInfoViewModel
) : (Boolean?) -> Boolean {
    override fun invoke(hasError: Boolean?): Boolean {
        val forceHideVisualError = viewModel.isCityForceHideVisualErrorLiveData.value

        // The icon shows unless hiding is forced, and a null validity still shows it.
        return forceHideVisualError != true &&
            viewModel.isCityValidLiveData.value != true
    }
}
