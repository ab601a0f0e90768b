/*
 * Returns true for both shipping-address fill types, initial or later. Null and every other type
 * give false.
 */
package com.zenrelin.checkout.info

internal object IsShippingAddressFillType : (CheckoutFillInfoType?) -> Boolean {
    override fun invoke(
        type: CheckoutFillInfoType?
    ): Boolean = type == CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL ||
        type == CheckoutFillInfoType.SHIPPING_ADDRESS
}
