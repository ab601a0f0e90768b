/*
 * Shows the shop as a mixed list: String items become section headers, ProductRepoModel items
 * become product cells, and each GelList becomes one row. findItemProvider picks the provider for
 * each item, and that provider's view type drives binding. The providers are registered with
 * MultiItemAdapter at construction. On tablets, attaching to a RecyclerView installs a one-span
 * GridLayoutManager with SectionSpanSizeLookup and adds GridItemDecoration.
 */
package com.zenrelin.shop.adapter.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.plans.list.SectionSpanSizeLookup

import com.zenrelin.data.shop.model.product.ProductRepoModel
import com.zenrelin.shop.adapter.itemprovider.ShopProductItemProvider
import com.zenrelin.shop.adapter.itemprovider.ShopSectionHeaderItemProvider
import com.zenrelin.shop.adapter.itemprovider.ShopSectionProductItemProvider
import com.zenrelin.ui.adapter.list.MultiItemAdapter
import com.zenrelin.ui.ext.isTablet

class ShopAdapter(
  context: Context,
  val shopSectionGelProductItemProvider: ShopSectionProductItemProvider,
  val shopSectionDeviceProductItemProvider: ShopSectionProductItemProvider,
  val sectionHeaderItemProvider: ShopSectionHeaderItemProvider,
  val productItemProvider: ShopProductItemProvider
) : MultiItemAdapter(
  mutableSetOf(
    sectionHeaderItemProvider,
    shopSectionGelProductItemProvider,
    shopSectionDeviceProductItemProvider,
    // Configured before the providers are handed to the base adapter.
    productItemProvider.apply {
      needsMeasure = true
      itemHeight = 0
    }
  )
) {
  val isTablet = context.isTablet()
  val gelsTitle by lazy(ShopAdapterGelsTitle(context))
  private val devicesTitle by lazy(ShopAdapterDevicesTitle(context))

  fun notifyAllItemsChanged() {
    // Notifies each index separately rather than as one range, and an empty list sends nothing.
    items.indices.forEach { notifyItemChanged(it) }
  }

  fun notifyGelListItemsChanged() {
    // Only indexes that hold a GelList are rebound, so headers and product cells are not redrawn.
    items.mapIndexedNotNull { index: Int, item: Any ->
      if (item is GelList) index else null
    }.forEach { notifyItemChanged(it) }
  }

  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return findItemProvider(item).itemViewType
  }

  // Every entry in items must be a GelList, String or ProductRepoModel, because any other type
  // throws NotImplementedError as soon as its view type is asked for.
  private fun findItemProvider(item: Any) = when (item) {
    is GelList -> shopSectionGelProductItemProvider
    is String -> sectionHeaderItemProvider
    is ProductRepoModel -> productItemProvider
    else -> throw NotImplementedError("Must implement item provider for class ${item::class.java.name} ($item)")
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    recyclerView.setHasFixedSize(true)

    if (isTablet) {
      recyclerView.apply {
        layoutManager = GridLayoutManager(context, 1).apply {
          spanSizeLookup = SectionSpanSizeLookup(this@ShopAdapter, 1)
        }
        addItemDecoration(GridItemDecoration(this, this@ShopAdapter))
      }
    }
  }
}
