/*
 * Binds a section row whose root is a horizontal RecyclerView showing a GelList. Each bind sets
 * the layout manager's fixed width offset to 65 dp in pixels, keeps or creates a
 * ShopSectionProductListAdapter around the shared product provider, and attaches snapping if the
 * factory is set. It then hands the products to the adapter and applies any pending scroll
 * position once.
 */
package com.zenrelin.shop.adapter.itemprovider

import android.content.Context

import com.zenrelin.shop.adapter.list.GelList
import com.zenrelin.shop.adapter.list.ShopSectionProductListAdapter
import com.zenrelin.shop.databinding.ItemShopSectionGelsBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.util.ItemResizeLinearLayoutManager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.viewbinding.ViewBinding
import kotlin.math.roundToInt
import snap.SnapAttacher
import snapping.SnapCallback as SnapConfig
import viewholder.BindingViewHolder

class ShopSectionProductItemProvider(
    context: Context,
    val productItemProvider: ShopProductItemProvider,
) : BaseItemProvider() {

    /**
     * 65 dp converted to pixels and rounded; for example, density 2.75 gives 178.75, which rounds
     * to 179.
     */
    private val itemWidth: Int = (
        context.resources.displayMetrics.density * 65
    ).roundToInt()

    /**
     * When this is null, no snapping is attached.
     */
    var snapHelperFactory: SnapConfig? = null
    var pendingScrollPosition: Int? = null

    override val itemViewType: Int = 969849860
    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding = ItemShopSectionGelsBinding::inflate

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) =
        with(
            (holder.binding as ItemShopSectionGelsBinding)
                .root,
        ) {
            (layoutManager as? ItemResizeLinearLayoutManager)?.let { itemResizeLayoutManager ->
                if (itemResizeLayoutManager.fixedWidthOffset != itemWidth) {
                    itemResizeLayoutManager.fixedWidthOffset = itemWidth
                    itemResizeLayoutManager.computeTargetWidth()
                    itemResizeLayoutManager.requestLayout()
                }
            }

            // The adapter lives on the row view, so a recycled row reuses it and only its data
            // changes.
            var adapter = adapter as? ShopSectionProductListAdapter

            if (adapter == null) {
                adapter = ShopSectionProductListAdapter(
                    productItemProvider,
                )

                this.adapter = adapter
            }

            // SnapAttacher attaches once: a rebound row already has its snap helper as the fling
            // listener.
            snapHelperFactory?.let { factory ->
                adapter.recyclerView?.let { recyclerView ->
                    if (recyclerView.onFlingListener == null) { // set snap helper if hasn't
                        SnapAttacher(factory).attachToRecyclerView(recyclerView)
                    }
                }
            }

            val gelList = item as GelList

            adapter.setData(
                gelList.products,
            )

            if (gelList.products.isNotEmpty()) {
                // The pending value is clamped between 0 and the product count, so with 10
                // products, 7 stays 7 and -1 becomes 0; a one-pixel smooth scroll follows the
                // jump.
                pendingScrollPosition?.also {
                    scrollToPosition(
                        MathUtils.clamp(it, 0, gelList.products.size),
                    )

                    smoothScrollBy(1, 1)
                }

                // Cleared only after a non-empty list, so a pending position survives binds of
                // empty lists.
                pendingScrollPosition = null
            }
        }
}
