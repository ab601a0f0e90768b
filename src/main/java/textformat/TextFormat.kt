package textformat

/** The text, or "" for null. */
fun emptyIfNull(text: Any?): String = text?.toString() ?: ""

/** Each word's first letter in upper case, e.g. "12 main st" -> "12 Main St". */
fun normalizeText(text: String): String =
    text.split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }

/** A typed name: runs of spaces as one, each word capitalized. */
fun normalizeName(name: String): String = normalizeText(name.replace(Regex(" +"), " "))

/** Only the digits of [text]. */
fun digitsOnly(text: String): String = text.filter { it.isDigit() }
