/*
 * Binds the empty-cart row, whose browse button gets a CartItemClickListener of kind 0 with this
 * provider as its target.
 */
package com.zenrelin.cart.adapter.itemprovider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrelin.cart.CartFragment
import com.zenrelin.cart.databinding.ItemCartEmptyBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import viewholder.BindingViewHolder

class CartEmptyItemProvider : BaseItemProvider() {

    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ItemCartEmptyBinding
        get() = ItemCartEmptyBinding::inflate

    override val itemViewType = -923296319
    var cartFragment: CartFragment? = null

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        // Kind 0 casts the target back to CartEmptyItemProvider and navigates through
        // cartFragment, so cartFragment must be set for the tap to do anything.
        val binding = holder.binding as ItemCartEmptyBinding

        // Set listeners.
        binding.btnItemCartEmptyBrowseProducts
            .setOnClickListener(CartItemClickListener(0, this))
    }
}
