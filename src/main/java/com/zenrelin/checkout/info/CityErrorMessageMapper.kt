/*
 * Ignores its argument and returns the view model's trimmed city error, or null when absent or
 * force-hidden.
 */
package com.zenrelin.checkout.info

internal class CityErrorMessageMapper(
    private val viewModel: CheckoutInfoViewModel,
) : (CharSequence?) -> CharSequence? {
    override fun invoke(
        transform: CharSequence?
    ): CharSequence? = viewModel.cityErrorLiveData.value
        ?.trim()
        ?.takeIf { viewModel.isCityForceHideVisualErrorLiveData.value != true }
}
