package app.ui.spacing

import spacing.SpanLayoutRules

/** The grid rules of a lookup that has none of its own: items fill the lines in order. */
object SpanLookupDefaults : SpanLayoutRules {
    override fun isFullSpan(position: Int, spanCount: Int, spanSize: Int): Boolean =
        position + spanSize >= spanCount

    override fun getSpanIndex(position: Int, spanCount: Int): Int = position % spanCount

    override fun isLastRowItem(position: Int, spanCount: Int): Boolean = position < spanCount
}
