/*
 * Builds the checkout screen's navigation action to the checkout info form, deriving the form's
 * flags from the fill type and the caller.
 */
package com.zenrelin.checkout

import androidx.navigation.NavDirections
import com.zenrelin.checkout.info.CheckoutFillInfoType

class CheckoutFragmentDirections private constructor() {
    /**
     * The top label shows only for SHIPPING_ADDRESS_INITIAL; for example, SHIPPING_ADDRESS hides
     * it. initAddress is sent as editAddressId, and the card to edit is always null.
     */
    companion object {
        /**
         * To the checkout info form: [initAddress] is the address the form starts from, [buttonText]
         * the action button's title; the cart icon shows only outside buy-now ([showSkipPromoCode]).
         */
        fun actionCheckoutFragmentToCheckoutInfoFragment(
            title: String,
            initialFillType: CheckoutFillInfoType,
            initAddress: String? = null,
            buttonText: String? = null,
            showSkipPromoCode: Boolean = false,
        ): NavDirections = ActionCheckoutFragmentToCheckoutInfoFragment(
            title = title,
            checkoutFillType = initialFillType,
            editCard = null,
            editAddressId = initAddress,
            actionButtonCustomTitle = buttonText,
            isTopLabelVisible = initialFillType == CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL,
            isCartIconVisible = showSkipPromoCode,
        )
    }
}
