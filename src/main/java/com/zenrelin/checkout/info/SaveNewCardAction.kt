/*
 * Calls saveNewCard with the view model's pendingCardParams and returns its Boolean result.
 */
package com.zenrelin.checkout.info

internal class SaveNewCardAction(
    private val viewModel: CheckoutInfoViewModel,
) : Function0<Boolean> {
    override fun invoke() = viewModel.saveNewCard(viewModel.pendingCardParams)
}
