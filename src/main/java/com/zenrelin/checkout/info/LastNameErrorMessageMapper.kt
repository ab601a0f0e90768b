/*
 * Returns the trimmed last name error text, ignoring the input. It gives null when there is no
 * message or when hiding is forced.
 */
package com.zenrelin.checkout.info

class LastNameErrorMessageMapper(
    private val viewModel: CheckoutInfoViewModel
) : (CharSequence?) -> CharSequence? {
    override fun invoke(value: CharSequence?): CharSequence? =
        viewModel.lastNameErrorLiveData.value
            ?.trim()
            ?.takeIf { viewModel.isLastNameForceHideVisualErrorLiveData.value != true }
}
