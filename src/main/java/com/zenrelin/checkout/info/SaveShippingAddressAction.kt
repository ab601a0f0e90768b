/*
 * Wraps saveShippingAddress as a no-argument function returning its Boolean result.
 */
package com.zenrelin.checkout.info

internal class SaveShippingAddressAction(
    private val viewModel: CheckoutInfoViewModel,
) : Function0<Boolean> {
    override fun invoke(): Boolean = viewModel.saveShippingAddress()
}
