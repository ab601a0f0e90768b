/*
 * Tells the treatments grid how each position spans its columns by asking the attached
 * TreatmentsAdapter for the item's view type. View types 0, 1, 3, 4, 5, 6 and 8 fill a whole row
 * and every other type takes one column. The span-index, first-line and last-line answers follow
 * the same split.
 */
package com.zenrelin.treatments

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.treatments.adapters.TreatmentsAdapter
import grid.BaseSpanSizeLookup
import spacing.SpanLayoutRules

/**
 * Span layout rules for the treatments grid, based on the adapter's item view types.
 */
class GridSpanSizeLookup(
	private val layoutManager: GridLayoutManager,
	private val recyclerView: RecyclerView
) : BaseSpanSizeLookup(3), SpanLayoutRules {

	/**
	 * Example with spanCount 3 and itemCount 10: position 7 gives 7 + 3 >= 10, so it is in the
	 * last line.
	 */
	override fun isInLastLine(position: Int, itemCount: Int, spanCount: Int): Boolean {
		return when((recyclerView.adapter as? TreatmentsAdapter)?.getItemViewType(position)) {
			1 -> true
			else -> position + spanCount >= itemCount
		}
	}

	/**
	 * One-column items count their column from position 3, so with 3 columns position 7 gives (7 -
	 * 3) % 3 = 1.
	 */
	override fun getSpanIndex(position: Int, spanCount: Int): Int {
		return when((recyclerView.adapter as? TreatmentsAdapter)?.getItemViewType(position)) {
			0, 1, 3, 4, 5, 6, 8 -> 0
			else -> (position - 3) % spanCount
		}
	}

	override fun isInFirstLine(position: Int, spanCount: Int): Boolean {
		return when((recyclerView.adapter as? TreatmentsAdapter)?.getItemViewType(position)) {
			3,
			5 -> true
			// Null means the adapter is missing or is not a TreatmentsAdapter, so the first
			// spanCount positions count as the first line.
			null -> position < spanCount
			else -> false
		}
	}

	override fun getSpanSize(position: Int): Int {
		return when((recyclerView.adapter as? TreatmentsAdapter)?.getItemViewType(position)) {
			0, 1, 3, 4, 5, 6, 8 -> layoutManager.spanCount
			else -> 1
		}
	}
}
