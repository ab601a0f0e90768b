/*
 * Supplies a list adapter with the checkout delivery row: the view type id and the binding
 * inflater that the base provider uses to create holders.
 */
package com.zenrelin.checkout.adapter.itemprovider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zenrelin.checkout.databinding.ItemCheckoutDeliveryBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import viewholder.BindingViewHolder

/**
 * The provider is also a click listener, so one instance can serve the clicks of every delivery
 * row.
 */
class CheckoutDeliveryItemProvider : BaseItemProvider(), View.OnClickListener {

    // Fixed view type id of this item
    override val itemViewType: Int = 294101576

    /**
     * The reference matches the three-argument inflate order: inflater, parent, attach-to-parent.
     */
    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = ItemCheckoutDeliveryBinding::inflate

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        val binding = holder.binding as ItemCheckoutDeliveryBinding
    }

    override fun onClick(v: View?) {
        // Returns when the view is null or carries no tag.
        val item = v?.tag ?: return
    }
}
