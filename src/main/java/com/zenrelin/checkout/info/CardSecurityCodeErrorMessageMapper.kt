/*
 * Ignores its argument and returns the security-code validator's error message when the code is
 * not known valid and its error is not force-hidden, otherwise null.
 */
package com.zenrelin.checkout.info

internal class CardSecurityCodeErrorMessageMapper(
    private val viewModel: CheckoutInfoViewModel,
) : (CharSequence?) -> CharSequence? {
    override fun invoke(
        transform: CharSequence?
    ): CharSequence? = if (viewModel.isCardSecurityCodeValidLiveData.value != true &&
        viewModel.isCardSecurityCodeForceHideVisualErrorLiveData.value != true
    ) {
        viewModel.creditCardSecurityCodeValidator.errorMessageLiveData.value
    } else {
        null
    }
}
