/*
 * Wraps the view model's deleteCard call as a no-argument function.
 */
package com.zenrelin.checkout.info

internal class DeleteCardAction(
    private val viewModel: CheckoutInfoViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.deleteCard()
}
