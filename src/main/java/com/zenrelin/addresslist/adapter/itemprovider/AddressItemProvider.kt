/*
 * Binds each saved-address row and handles both of its clicks in one listener. Each clickable view
 * carries its AddressRepoModel in its tag, so onClick recovers the address without a position. A
 * default change goes through the fragment's view model, and an edit goes through navigation to
 * the checkout info form. Both need fragment to be set; while it is null, clicks do nothing.
 */
package com.zenrelin.addresslist.adapter.itemprovider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.zenrelin.R
import com.zenrelin.addresslist.AddressListFragment
import com.zenrelin.addresslist.AddressListFragmentDirections
import com.zenrelin.checkout.info.CheckoutFillInfoType
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.addresslist.databinding.ItemAddressBinding
import com.zenrelin.data.user.model.user.AddressRepoModel
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import viewholder.BindingViewHolder

/**
 * Binds one saved-address row. The checkbox requests that address as default, and the row button
 * opens it in the address form.
 */
class AddressItemProvider : BaseItemProvider(), View.OnClickListener {

    override val inflateFactory: (LayoutInflater, ViewGroup, Boolean) -> ItemAddressBinding
        get() = ItemAddressBinding::inflate

    override val itemViewType = R.layout.item_address
    internal var fragment: AddressListFragment? = null
    /**
     * When non-null, decides every row's checkbox in place of isDefault. For example, with "a2"
     * set, row a2 shows checked and a default row a1 shows unchecked; with null, each row shows
     * its own isDefault.
     */
    var selectedId: String? = null

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        // The cast assumes the adapter routes only AddressRepoModel items to this view type.
        val address = item as AddressRepoModel
        val binding = holder.binding as ItemAddressBinding

        binding.cbItemAddressCurrent.tag = address
        binding.cbItemAddressCurrent.setOnClickListener(null)
        // A pending selection overrides the repository's isDefault flag.
        binding.cbItemAddressCurrent.isChecked =
            selectedId?.let { it == address.id } ?: address.isDefault
        binding.cbItemAddressCurrent.setOnClickListener(this)
        binding.txtItemAddressAddress.text = address.streetFormatted
        binding.txtItemAddressCityState.text = address.cityStateFormatted
        binding.txtItemAddressPostalCode.text = address.postalCode
        binding.btnItemAddress.tag = address
        binding.btnItemAddress.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val address = v?.tag as? AddressRepoModel ?: return
        when (v.id) {
            R.id.cbItemAddressCurrent -> if (v is Checkable && !v.isChecked) {
                fragment?.viewModel?.setAddressDefault(address.id)
            }
            // apply makes getString and navigateToDirection run on the fragment. The form opens in
            // SHIPPING_ADDRESS mode with this address's id to edit.
            R.id.btnItemAddress -> fragment?.apply {
                navigateToDirection(
                    AddressListFragmentDirections.actionAddressListFragmentToCheckoutFillInfoFragment(
                        infoTitle = getString(R.string.address_list_shipping_address),
                        infoType = CheckoutFillInfoType.SHIPPING_ADDRESS,
                        editAddressId = address.id,
                    ),
                )
            }
        }
    }
}
