package listitem

/** The one item a list shows when it has nothing else: its provider draws the empty state. */
object EmptyListItem
