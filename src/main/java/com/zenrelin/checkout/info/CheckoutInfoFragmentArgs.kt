/*
 * Rebuilds the checkout info screen's navigation arguments from a Bundle, reading each one by a
 * fixed key.
 */
package com.zenrelin.checkout.info

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zenrelin.data.stripe.model.card.CardRepoModel

data class CheckoutInfoFragmentArgs(
    val title: String,
    val checkoutFillType: CheckoutFillInfoType,
    val editCard: CardRepoModel?,
    val editAddressId: String?,
    val actionButtonCustomTitle: String?,
    val isTopLabelVisible: Boolean,
    val isCartIconVisible: Boolean
) : NavArgs {
    companion object {
        /**
         * Absent keys give an empty title, null for the card and the optional strings, and false
         * for both flags. A missing checkoutFillType makes the non-null cast throw.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutInfoFragmentArgs =
            CheckoutInfoFragmentArgs(
                bundle.getString("title").orEmpty(),
                bundle.getSerializable("checkoutFillType") as CheckoutFillInfoType,
                bundle.getParcelable("editCard"),
                bundle.getString("editAddressId"),
                bundle.getString("actionButtonCustomTitle"),
                bundle.getBoolean("isTopLabelVisible"),
                bundle.getBoolean("isCartIconVisible")
            )
    }
}
