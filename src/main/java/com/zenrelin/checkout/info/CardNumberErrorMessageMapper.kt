/*
 * Ignores its argument and returns the card-number validator's error message when the number is
 * not known valid and its error is not force-hidden, otherwise null.
 */
package com.zenrelin.checkout.info

internal class CardNumberErrorMessageMapper(
    private val viewModel: CheckoutInfoViewModel,
) : (CharSequence?) -> CharSequence? {
    override fun invoke(
        transform: CharSequence?
    ): CharSequence? = if (viewModel.isCardNumberValidLiveData.value != true &&
        viewModel.isCardNumberForceHideVisualErrorLiveData.value != true
    ) {
        viewModel.creditCardNumberValidator.errorMessageLiveData.value
    } else {
        null
    }
}
