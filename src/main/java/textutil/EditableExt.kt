package textutil

/** The text as a plain non-null String. */
fun String?.toEditable(): String = this ?: ""
