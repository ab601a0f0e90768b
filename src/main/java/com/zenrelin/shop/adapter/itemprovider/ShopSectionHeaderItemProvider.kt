/*
 * Binds section header rows whose item is a String and makes each header scroll the shop list to
 * its own row. The bind stores the text and the adapter position in the view's tag, and the click
 * reads the position back and smooth-scrolls rvShops there.
 */
package com.zenrelin.shop.adapter.itemprovider

import android.view.View
import android.view.View.OnClickListener

import com.zenrelin.shop.ShopFragment
import com.zenrelin.shop.databinding.ItemShopSectionHeaderBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import viewholder.BindingViewHolder

class ShopSectionHeaderItemProvider : BaseItemProvider(), OnClickListener {

    override val itemViewType: Int = 384781916
    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding = ItemShopSectionHeaderBinding::inflate

    /**
     * While this is null, or the fragment has no view binding, header clicks do nothing.
     */
    internal var shopFragment: ShopFragment? =
        null

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) =
        with(
            (holder.binding as ItemShopSectionHeaderBinding)
                .root,
        ) {
            text = item as String
            // The position is captured at bind time, so a header bound at position 5 scrolls
            // rvShops to 5.
            tag = Pair(
                item,
                position,
            )

            setOnClickListener(this@ShopSectionHeaderItemProvider)
        }

    override fun onClick(v: View?) {
        if (v?.tag !is Pair<*, *>) return

        val tag = v.tag as Pair<String, Int>
        val position = tag.second

        shopFragment?.viewBinding?.rvShops?.smoothScrollToPosition(
            position,
        )
    }
}
