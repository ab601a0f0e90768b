/*
 * Binds the empty-state row of the card list and sends its button tap to the checkout fill-info
 * screen to add a first payment method. As an object, it has one instance and one cardListFragment
 * reference shared by every list that uses it, so the fragment must be set before taps arrive.
 */
package com.zenrelin.cardlist.adapter.itemprovider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrelin.R
import com.zenrelin.cardlist.CardListFragment
import com.zenrelin.cardlist.databinding.ItemCardListEmptyBinding
import com.zenrelin.checkout.info.CheckoutFillInfoType
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.cardlist.CardListFragmentDirections
import viewholder.BindingViewHolder

object CardListEmptyItemProvider : BaseItemProvider(), View.OnClickListener {

    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ItemCardListEmptyBinding
        get() = ItemCardListEmptyBinding::inflate
    override val itemViewType = -1428566367
    var cardListFragment: CardListFragment? = null

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        val binding = holder.binding as ItemCardListEmptyBinding

        // Set listeners.
        binding.root.setOnButtonClickListener(this::onClick)
    }

    /**
     * The view argument is ignored; unlike the card row, no card is passed and the
     * PAYMENT_METHOD_INITIAL type is used.
     */
    override fun onClick(v: View?) {
        cardListFragment?.apply {
            navigateToDirection(
                CardListFragmentDirections.actionCardListFragmentToCheckoutFillInfoFragment(
                    fillInfoType = CheckoutFillInfoType.PAYMENT_METHOD_INITIAL,
                    summaryTitle = getString(R.string.checkout_info_add_payment_method)
                )
            )
        }
    }
}
