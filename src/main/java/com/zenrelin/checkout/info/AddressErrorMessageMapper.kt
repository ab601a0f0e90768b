/*
 * Ignores its argument and returns the view model's trimmed address error, or null when there is
 * no error or the visual error is force-hidden.
 */
package com.zenrelin.checkout.info

internal class AddressErrorMessageMapper(
    private val viewModel: CheckoutInfoViewModel,
) : (CharSequence?) -> CharSequence? {
    /**
     * A null force-hide flag counts as not hidden, so the error still shows.
     */
    override fun invoke(
        transform: CharSequence?
    ): CharSequence? = viewModel.addressErrorLiveData.value
        ?.trim()
        ?.takeIf { viewModel.isAddressForceHideVisualErrorLiveData.value != true }
}
