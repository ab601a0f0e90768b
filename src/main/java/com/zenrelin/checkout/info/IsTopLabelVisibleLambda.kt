/*
 * Returns the top label visibility flag from the view model's args.
 */
package com.zenrelin.checkout.info

class IsTopLabelVisibleLambda(
    private val viewModel: CheckoutInfoViewModel
) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.args.isTopLabelVisible
}
