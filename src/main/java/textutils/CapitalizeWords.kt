package textutils

/** Each space-separated word starts with a capital letter, e.g. "main st" gives "Main St". */
fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }
