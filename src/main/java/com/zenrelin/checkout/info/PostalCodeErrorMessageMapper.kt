/*
 * Returns the trimmed postal code error text, ignoring the input. It gives null when there is no
 * message or when hiding is forced.
 */
package com.zenrelin.checkout.info

class PostalCodeErrorMessageMapper(
    private val viewModel: CheckoutInfoViewModel
) : (CharSequence?) -> CharSequence? {
    override fun invoke(value: CharSequence?): CharSequence? =
        viewModel.postalCodeErrorLiveData.value
            ?.trim()
            ?.takeIf { viewModel.isPostalCodeForceHideVisualErrorLiveData.value != true }
}
