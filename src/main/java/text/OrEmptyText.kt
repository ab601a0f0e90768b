package text

/** The text, or "" when there is none. */
fun String?.orEmptyText(): String = this ?: ""
