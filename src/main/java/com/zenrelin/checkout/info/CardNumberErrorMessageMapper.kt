package com.zenrelin.checkout.info

internal class CardNumberErrorMessageMapper(
    private val viewModel: CheckoutInfoViewModel,
) : (CharSequence?) -> CharSequence? {
    /**
     * Shows the validator's error only when neither the input flag nor force-hide is true. Null
     * flags count as false.
     */
    override fun invoke(
        transform: CharSequence?
    ): CharSequence? = if (viewModel.cardNumberInputLiveData.value != true &&
        viewModel.cardNumberForceHideVisualErrorLiveData.value != true
    ) {
        viewModel.creditCardNumberValidator.errorMessage.value
    } else {
        null
    }
}
