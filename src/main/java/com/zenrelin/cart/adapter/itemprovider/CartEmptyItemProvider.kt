package com.zenrelin.cart.adapter.itemprovider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.zenrelin.R
import com.zenrelin.cart.CartFragment
import com.zenrelin.cart.databinding.ItemCartEmptyBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.ext.hideKeyboard
import viewholder.BindingViewHolder

/**
 * Empty-cart row whose button navigates to the shop through CartItemClickListener kind 0.
 */
class CartEmptyItemProvider : BaseItemProvider() {

    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ItemCartEmptyBinding
        get() = ItemCartEmptyBinding::inflate

    /**
     * Must be unique among the view types in the cart list.
     */
    override val itemViewType = -923296319
    var cartFragment: CartFragment? = null

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        val binding = holder.binding as ItemCartEmptyBinding

        // Set listeners.
        // CartItemClickListener kind 0 (that merged listener stays out of the build until
        // PlaybackFragment, its kind 1, is in): back to the shop.
        binding.btnItemCartEmptyBrowseProducts
            .setOnClickListener {
                cartFragment?.apply {
                    hideKeyboard()
                    findNavController().navigate(R.id.action_cartFragment_to_shopFragment, Bundle(), null)
                }
            }
    }
}
