/*
 * Small function objects a shop adapter is built from: section titles read from string resources
 * each time they are invoked, a snap handler that ignores the position, and a listener that sets a
 * product row's minimum height.
 */
package com.zenrelin.shop.adapter.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.R

/** The title of the gels section, read when the adapter first needs it. */
class ShopAdapterGelsTitle(private val context: Context) : () -> String {
    override fun invoke(): String = context.getString(R.string.shop_section_gels)
}

/** The title of the devices section, read when the adapter first needs it. */
class ShopAdapterDevicesTitle(private val context: Context) : () -> String {
    override fun invoke(): String = context.getString(R.string.shop_section_devices)
}

/** The default snap of a product row: the position is only kept by the section provider's own callback. */
fun ShopSectionProductListAdapterOnSnap(position: Int) = Unit

/** Keeps a product row at least as tall as the tallest card it has shown. */
class ShopSectionProductListAdapterDimensionListener(
    private val recyclerView: RecyclerView
) : (Int) -> Unit {
    override fun invoke(maxDimension: Int) {
        // Any reported value is applied, larger or smaller. For example, cards measuring 320 on a
        // row at 280 raise it to 320, and an equal value is skipped.
        if (recyclerView.minimumHeight != maxDimension) {
            recyclerView.minimumHeight = maxDimension
        }
    }
}
