/*
 * Returns the trimmed state error text, ignoring the input. It gives null when there is no message
 * or when hiding is forced.
 */
package com.zenrelin.checkout.info

class StateErrorMessageMapper(
    private val viewModel: CheckoutInfoViewModel
) : (CharSequence?) -> CharSequence? {
    override fun invoke(value: CharSequence?): CharSequence? =
        viewModel.stateErrorLiveData.value
            ?.trim()
            ?.takeIf { viewModel.isStateForceHideVisualErrorLiveData.value != true }
}
