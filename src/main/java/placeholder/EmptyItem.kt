package placeholder

/** The single row of a list that has nothing to show. */
object EmptyItem
