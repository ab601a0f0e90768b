/*
 * Ignores its argument and returns the expiry-date validator's current error message when the date
 * is not known valid and its error is not force-hidden, otherwise null.
 */
package com.zenrelin.checkout.info

internal class CardExpiryDateErrorMessageMapper(
    private val viewModel: CheckoutInfoViewModel,
) : (CharSequence?) -> CharSequence? {
    override fun invoke(
        transform: CharSequence?
    ): CharSequence? = if (viewModel.isCardExpiryDateValidLiveData.value != true &&
        viewModel.isCardExpiryDateForceHideVisualErrorLiveData.value != true
    ) {
        viewModel.creditCardExpiryDateValidator.errorMessageLiveData.value
    } else {
        null
    }
}
