/*
 * Shows a list whose items all use one ShopProductItemProvider, so every position reports that
 * provider's view type and the diff callbacks are built for it alone. On attach, it registers a
 * max-dimension listener and snapping on the RecyclerView.
 */
package com.zenrelin.shop.adapter.list

import androidx.recyclerview.widget.RecyclerView

import diffcallbacks.diffCallbacksForSingleItemProvider

import com.zenrelin.shop.adapter.itemprovider.ShopProductItemProvider
import com.zenrelin.ui.adapter.list.MultiItemAdapter
import com.zenrelin.ui.ext.addOnItemMaxDimensionChangeListener

import snapping.SnapCallback
import snap.SnapAttacher

class ShopSectionProductListAdapter(
  private val getItemProvider: ShopProductItemProvider
) : MultiItemAdapter(
  diffCallbacksForSingleItemProvider(getItemProvider)
) {
  override fun getItemViewType(position: Int): Int =
    getItemProvider.itemViewType

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    recyclerView.setHasFixedSize(false)
    addOnItemMaxDimensionChangeListener(recyclerView, ShopSectionProductListAdapterDimensionListener(recyclerView))

    // Snapping is attached only when no fling listener is set yet, so a second attach does not add
    // another.
    if (recyclerView.onFlingListener == null) {
      SnapAttacher(SnapCallback(onSnap = ::ShopSectionProductListAdapterOnSnap)).attachToRecyclerView(recyclerView)
    }
  }
}
