/*
 * Returns the cart icon visibility flag from the view model's args.
 */
package com.zenrelin.checkout.info

class IsCartIconVisibleLambda(
    private val viewModel: CheckoutInfoViewModel
) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.args.isCartIconVisible
}
