/*
 * Builds the navigation action from the address list to the checkout info form, with no card and
 * no custom button title, and with the top label and cart icon flags set to false.
 */
package com.zenrelin.addresslist

import androidx.navigation.NavDirections
import com.zenrelin.checkout.info.CheckoutFillInfoType

/**
 * The constructor is private, so the companion factory is the way in.
 */
class AddressListFragmentDirections private constructor() {
    companion object {
        fun actionAddressListFragmentToCheckoutFillInfoFragment(
            infoTitle: String,
            infoType: CheckoutFillInfoType,
            editAddressId: String? = null,
        ): NavDirections = ActionAddressListFragmentToCheckoutInfoFragment(
            title = infoTitle,
            checkoutFillType = infoType,
            editCard = null,
            editAddressId = editAddressId,
            actionButtonCustomTitle = null,
            isTopLabelVisible = false,
            isCartIconVisible = false,
        )
    }
}
