/*
 * Sets grid item offsets from an item's span index and line. Mode 0 puts line spacing on the left
 * and right and half spacing above and below. Any other mode puts line spacing on top and bottom
 * and half spacing at the sides. In both modes the start and end spacing go at the outer edges.
 * Span index and line membership come from the grid's span size lookup when it is SpanLayoutRules,
 * and from SpanLookupDefaults otherwise.
 */
package app.ui.spacing

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import spacing.SpanLayoutRules

class GridSpacingDecoration(
    spacing: Int, endSpacing: Int, startSpacing: Int,
    recyclerView: RecyclerView,
    val layoutManager: GridLayoutManager,
    val mode: Int,
) : SpacingItemDecoration(recyclerView, spacing, endSpacing, startSpacing) {
    override fun applyOffsets(outRect: Rect, position: Int, count: Int) {
        when (mode) {
            0 -> {
                val spanSizeLookup = layoutManager.spanSizeLookup
                // spans left over in the line once this item's span size is taken into account
                val spanCount = if (spanSizeLookup == null) {
                    layoutManager.spanCount
                } else {
                    // Example: with spanCount 4, an item of span size 1 gives 4 and one of span
                    // size 4 gives 1.
                    layoutManager.spanCount + 1 - spanSizeLookup.getSpanSize(position)
                }
                // Lookups that are not SpanLayoutRules fall back to SpanLookupDefaults.
                val spanLayoutRules = (spanSizeLookup as? SpanLayoutRules) ?: SpanLookupDefaults
                val left = spanLayoutRules.getSpanIndex(position, spanCount)
                if (spanLayoutRules.isInFirstLine(position, spanCount)) {
                    outRect.left = startSpacing
                }
                // The last line closes with endSpacing, and every other line with the full spacing
                // toward the next line.
                if (spanLayoutRules.isInLastLine(position, count, spanCount)) {
                    outRect.right = endSpacing
                } else {
                    outRect.right = spacing
                }
                if (left != 0) {
                    outRect.bottom = spacing / 2
                }
                if (left + 1 != spanCount) {
                    outRect.top = spacing / 2
                }
            }
            else -> {
                val spanSizeLookup = layoutManager.spanSizeLookup
                // spans left over in the line once this item's span size is taken into account
                val spanCount = if (spanSizeLookup == null) {
                    layoutManager.spanCount
                } else {
                    layoutManager.spanCount + 1 - spanSizeLookup.getSpanSize(position)
                }
                val spanLayoutRules = (spanSizeLookup as? SpanLayoutRules) ?: SpanLookupDefaults
                val left = spanLayoutRules.getSpanIndex(position, spanCount)
                if (spanLayoutRules.isInFirstLine(position, spanCount)) {
                    outRect.top = startSpacing
                }
                if (spanLayoutRules.isInLastLine(position, count, spanCount)) {
                    outRect.bottom = endSpacing
                } else {
                    outRect.bottom = spacing
                }
                // Half spacing goes on the left of all but span index 0 and on the right of all
                // but the last index, so two neighbors in a line end up spacing apart; with
                // spanCount 3, the middle item gets both halves.
                if (left != 0) {
                    outRect.left = spacing / 2
                }
                if (left + 1 != spanCount) {
                    outRect.right = spacing / 2
                }
                // With more than one span, the first and last index take startSpacing and
                // endSpacing at the outer sides in place of half spacing; an item with spanCount 1
                // and index 0 gets no side offsets.
                if (spanCount > 1) {
                    if (left == 0) {
                        outRect.left = startSpacing
                    }
                    if (left + 1 == spanCount) {
                        outRect.right = endSpacing
                    }
                }
            }
        }
    }
}
