/*
 * Gives product items in a grid's first or last span a margin on their outer side and leaves every
 * other item unchanged. The item type comes from the given ShopAdapter's items, and the position
 * and span come from the parent's GridLayoutManager.
 */
package com.zenrelin.shop.adapter.list

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenrelin.R
import com.zenrelin.data.shop.model.product.ProductRepoModel

class GridItemDecoration(
  view: RecyclerView,
  private val adapter: ShopAdapter,
): RecyclerView.ItemDecoration() {
  private val margin: Int = view.resources.getDimensionPixelOffset(R.dimen.default_margin)

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    parent.adapter?.itemCount?.let {
      if (it != 0) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, reports -1 and gets no
        // offset.
        if (position < 0 || position >= it) return
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanSizeLookup = layoutManager.spanSizeLookup ?: return
        val spanIndex = spanSizeLookup.getSpanIndex(position, layoutManager.spanCount)

        // With spanCount 1, as ShopAdapter sets it, spanIndex is always 0, so only the left margin
        // is ever applied.
        if (adapter.items.getOrNull(position) is ProductRepoModel) {
          // Products in the outer columns get the margin on their outer side.
          if (spanIndex == 0) {
            outRect.left = margin
          } else if (spanIndex == (layoutManager.spanCount - 1)) {
            outRect.right = margin
          }
        }
      }
    }
  }
}
