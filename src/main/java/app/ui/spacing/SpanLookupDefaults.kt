package app.ui.spacing

import spacing.SpanLayoutRules

/** The grid rules of a lookup that has none of its own: items fill the lines in order. */
object SpanLookupDefaults : SpanLayoutRules {
    override fun isInLastLine(position: Int, itemCount: Int, spanCount: Int): Boolean =
        position / spanCount == (itemCount - 1) / spanCount

    override fun getSpanIndex(position: Int, spanCount: Int): Int = position % spanCount

    override fun isInFirstLine(position: Int, spanCount: Int): Boolean = position < spanCount
}
