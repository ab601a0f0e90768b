/*
 * Wraps the view model's deleteShippingAddress call as a no-argument function.
 */
package com.zenrelin.checkout.info

internal class DeleteShippingAddressAction(
    private val viewModel: CheckoutInfoViewModel,
) : Function0<Unit> {
    override fun invoke(): Unit = viewModel.deleteShippingAddress()
}
