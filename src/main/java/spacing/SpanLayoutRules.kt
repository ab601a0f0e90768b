package spacing

/**
 * Where an item sits in a grid, as the spacing decoration asks it: its index in its line, whether
 * it is in the first line, whether it is in the last line.
 */
interface SpanLayoutRules {
    /** Whether [position] is in the last line (called with the item count, then the span count). */
    fun isFullSpan(position: Int, spanCount: Int, spanSize: Int): Boolean

    fun getSpanIndex(position: Int, spanCount: Int): Int

    /** Whether [position] is in the first line. */
    fun isLastRowItem(position: Int, spanCount: Int): Boolean
}
