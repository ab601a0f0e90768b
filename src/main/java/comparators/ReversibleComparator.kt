package comparators

/** Compares [Comparable] values in natural order, or in reverse order when [order] is not 0. */
class ReversibleComparator(
    @JvmField val order: Int
) : Comparator<Any> {

    companion object {
        @JvmField
        val ASCENDING: ReversibleComparator = ReversibleComparator(0)
        @JvmField
        val DESCENDING: ReversibleComparator = ReversibleComparator(1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any, b: Any): Int = when (order) {
        // Any order other than 0 swaps the operands, so both 1 and -1 sort descending.
        0 -> (a as Comparable<Any>).compareTo(b as Comparable<Any>)
        else -> (b as Comparable<Any>).compareTo(a as Comparable<Any>)
    }

    /**
     * Returns the shared constants, so reversing twice yields ASCENDING or DESCENDING itself.
     */
    override fun reversed(): Comparator<Any> = when (order) {
        0 -> DESCENDING
        else -> ASCENDING
    }
}
