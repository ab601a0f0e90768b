/*
 * Binds one saved card into a list row and turns taps into calls on the fragment held in
 * cardListFragment. onBindViewHolder stores the card in the tags of the checkbox and the row
 * button, and onClick reads it back and branches on the view id. The checkbox asks the view model
 * to make the card default, and the row button opens the checkout fill-info screen for that card.
 */
package com.zenrelin.cardlist.adapter.itemprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.zenrelin.R
import com.zenrelin.cardlist.CardListFragment
import com.zenrelin.cardlist.databinding.ItemCardBinding
import com.zenrelin.checkout.info.CheckoutFillInfoType
import com.zenrelin.data.stripe.model.card.CardRepoModel
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.cardlist.CardListFragmentDirections
import viewholder.BindingViewHolder

class CardItemProvider(context: Context) : BaseItemProvider(), View.OnClickListener {

    /**
     * Read once at construction; it takes the expiry month and the short year, in that order.
     */
    private val expiryFormat = context.getString(R.string.format_card_list_card_expires)

    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ItemCardBinding
        get() = ItemCardBinding::inflate

    override val itemViewType = -958753862
    var cardListFragment: CardListFragment? = null
    /**
     * When non-null it overrides each card's isDefault for the checkbox, e.g. "c2" checks only
     * card c2; null falls back to isDefault.
     */
    var selectedCardId: String? = null

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        val card = item as CardRepoModel
        val binding = holder.binding as ItemCardBinding

        // Set card data to views.
        binding.cbItemCardCurrent.tag = card
        binding.cbItemCardCurrent.setOnClickListener(null)
        binding.cbItemCardCurrent.isChecked =
            selectedCardId?.let { selectedId ->
                selectedId == card.id
            } ?: card.isDefault
        binding.cbItemCardCurrent.setOnClickListener(this)
        binding.txtItemCardTitle.text = card.last4Formatted
        binding.txtItemCardOwner.text = card.name
        binding.txtItemCardExpiryDate.text =
            String.format(
                expiryFormat,
                card.expiryMonthFormatted,
                card.expiryYearShortFormatted
            )
        // Puts the brand icon at the start of the title; 0 means no drawable for the other three
        // sides.
        binding.txtItemCardTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            card.brand.icon, // Drawable id.
            0,
            0,
            0
        )

        // Set listeners.
        binding.btnItemCard.tag = card
        binding.btnItemCard.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or a view without a card tag is ignored; with cardListFragment null, both
        // branches do nothing.
        val card = v?.tag as? CardRepoModel ?: return

        when (v?.id) {
            R.id.cbItemCardCurrent -> {
                // Only set the card as default if it is not checked yet.
                if (v is Checkable && !v.isChecked) {
                    cardListFragment?.viewModel?.setCardDefault(card.id)
                }
            }
            R.id.btnItemCard -> {
                cardListFragment?.apply {
                    navigateToDirection(
                        CardListFragmentDirections.actionCardListFragmentToCheckoutFillInfoFragment(
                            fillInfoType = CheckoutFillInfoType.PAYMENT_METHOD,
                            cardId = card,
                            summaryTitle = getString(R.string.checkout_info_card_detail)
                        )
                    )
                }
            }
        }
    }
}
