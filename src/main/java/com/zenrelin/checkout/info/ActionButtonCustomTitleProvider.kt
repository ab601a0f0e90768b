/*
 * Supplies the optional custom action button title, read straight from the view model's args.
 */
package com.zenrelin.checkout.info

internal class ActionButtonCustomTitleProvider(
    private val viewModel: CheckoutInfoViewModel,
) : Function0<String?> {
    override fun invoke(): String? = viewModel.args.actionButtonCustomTitle
}
