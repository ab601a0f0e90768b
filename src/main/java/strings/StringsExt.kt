package strings

/** The text as a String, or "" when it is null. */
fun CharSequence?.toStringOrEmpty(): String = this?.toString() ?: ""
