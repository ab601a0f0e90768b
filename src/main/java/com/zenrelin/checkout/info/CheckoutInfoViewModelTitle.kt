/*
 * Supplies the screen title directly from the view model's navigation arguments.
 */
package com.zenrelin.checkout.info

private class CheckoutInfoViewModelTitle(private val viewModel: CheckoutInfoViewModel) : () -> String {

    override fun invoke(): String {
        val title = viewModel.args.title
        return title
    }
}
