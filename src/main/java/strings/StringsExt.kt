package strings

/** The text as a String, or "" when it is null. */
fun CharSequence?.toStringOrEmpty(): String = this?.toString() ?: ""

/** The text as a String, or null when it is null. */
fun CharSequence?.toStringOrNull(): String? = this?.toString()
