/*
 * Builds the card list's navigation action to the checkout info form, packing the card to edit and
 * fixed defaults into the Bundle the destination reads.
 */
package com.zenrelin.cardlist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenrelin.R
import com.zenrelin.checkout.info.CheckoutFillInfoType
import com.zenrelin.data.stripe.model.card.CardRepoModel

class CardListFragmentDirections private constructor() {

    /** To the checkout info form, which both graphs that hold the card list also hold. */
    private data class ActionCardListFragmentToCheckoutInfoFragment(
        val title: String,
        val checkoutFillType: CheckoutFillInfoType,
        val editCard: CardRepoModel?,
    ) : NavDirections {
        /**
         * Uses the destination id itself as the action id, so navigation works from any graph that
         * contains checkoutInfoFragment.
         */
        override val actionId: Int = R.id.checkoutInfoFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Keys must match the destination's argument names. From here, editAddressId and
                // actionButtonCustomTitle are always null and both flags are false.
                putString("title", title)
                putSerializable("checkoutFillType", checkoutFillType)
                putParcelable("editCard", editCard)
                putString("editAddressId", null)
                putString("actionButtonCustomTitle", null)
                putBoolean("isTopLabelVisible", false)
                putBoolean("isCartIconVisible", false)
            }
    }

    companion object {
        /**
         * summaryTitle becomes the form's title, and cardId is sent as editCard.
         */
        fun actionCardListFragmentToCheckoutFillInfoFragment(
            fillInfoType: CheckoutFillInfoType,
            cardId: CardRepoModel? = null,
            summaryTitle: String,
        ): NavDirections = ActionCardListFragmentToCheckoutInfoFragment(summaryTitle, fillInfoType, cardId)
    }
}
