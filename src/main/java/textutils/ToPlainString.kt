package textutils

/** The text without its spans. */
fun CharSequence.toPlainString(): String = toString()
