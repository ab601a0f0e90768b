/*
 * Grid placement rules the spacing decoration asks for, worked out from the position, item count
 * and span count.
 */
package spacing

/**
 * Where an item sits in a grid, as the spacing decoration asks it: its index in its line, whether
 * it is in the first line, whether it is in the last line.
 */
interface SpanLayoutRules {
    /** Whether [position] is in the last line. */
    fun isInLastLine(position: Int, itemCount: Int, spanCount: Int): Boolean

    /**
     * The index of position within its line, counted against spanCount.
     */
    fun getSpanIndex(position: Int, spanCount: Int): Int

    /** Whether [position] is in the first line. */
    fun isInFirstLine(position: Int, spanCount: Int): Boolean
}
