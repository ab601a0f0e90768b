/*
 * Until the layout manager first calls getSpanIndex, spanCount stays 1. With 3 columns and
 * headerCount 2, positions 0 and 1 then span 3 each. The itemCount check keeps positions past the
 * data at span 1.
 */
package app.plans.list

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Span sizes of a sectioned grid: the first [headerCount] items (section titles) take a whole row,
 * every other item one column.
 */
class SectionSpanSizeLookup(
    private val adapter: RecyclerView.Adapter<*>,
    private val headerCount: Int,
) : GridLayoutManager.SpanSizeLookup() {

    /** The grid's column count, learned from the span index calls the layout manager makes. */
    private var spanCount = 1

    override fun getSpanIndex(position: Int, spanCount: Int): Int {
        this.spanCount = spanCount
        return super.getSpanIndex(position, spanCount)
    }

    override fun getSpanSize(position: Int): Int =
        if (position < headerCount && position < adapter.itemCount) spanCount else 1
}
