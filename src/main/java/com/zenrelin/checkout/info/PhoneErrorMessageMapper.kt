/*
 * Returns the trimmed phone error text, ignoring the input. It gives null when there is no message
 * or when hiding is forced.
 */
package com.zenrelin.checkout.info

class PhoneErrorMessageMapper(
    private val viewModel: CheckoutInfoViewModel
) : (CharSequence?) -> CharSequence? {
    override fun invoke(value: CharSequence?): CharSequence? =
        viewModel.phoneErrorLiveData.value
            ?.trim()
            ?.takeIf { viewModel.isPhoneForceHideVisualErrorLiveData.value != true }
}
