/*
 * Reports whether the view model's fill type is either shipping address variant, initial or not.
 */
package com.zenrelin.checkout.info

class IsShippingTypeLambda(
    private val viewModel: CheckoutInfoViewModel
) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.run {
        fillType == CheckoutFillInfoType.SHIPPING_ADDRESS || fillType == CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL
    }
}
