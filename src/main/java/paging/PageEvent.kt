package paging

/** A page of a pager, by position. */
class PageEvent(@JvmField val position: Int)
