/*
 * Wraps updateCard as a no-argument function returning its Boolean result.
 */
package com.zenrelin.checkout.info

internal class UpdateCardAction(
    private val viewModel: CheckoutInfoViewModel,
) : Function0<Boolean> {
    override fun invoke() = viewModel.updateCard()
}
