/*
 * Binds the single empty-state row of the address list; its button asks the fragment to open the
 * shipping address form. Being an object, its fragment field is one value shared by every adapter
 * that uses this provider.
 */
package com.zenrelin.addresslist.adapter.itemprovider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrelin.R
import com.zenrelin.addresslist.AddressListFragment
import com.zenrelin.addresslist.databinding.ItemAddressListEmptyBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import viewholder.BindingViewHolder

/** The empty address list: its button opens the form for a first shipping address. */
object AddressListEmptyItemProvider : BaseItemProvider() {

    override val inflateFactory: (LayoutInflater, ViewGroup, Boolean) -> ItemAddressListEmptyBinding
        get() = ItemAddressListEmptyBinding::inflate

    override val itemViewType = R.layout.item_address_list_empty
    internal var fragment: AddressListFragment? = null

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        val binding = holder.binding as ItemAddressListEmptyBinding
        // The listener is set on every bind and reads fragment at click time, so a null fragment
        // makes the click do nothing.
        binding.root.setOnButtonClickListener { fragment?.openShippingAddressForm() }
    }
}
