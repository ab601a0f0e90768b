package textformat

/** Capitalizes each word of a name: "mary ann" -> "Mary Ann". */
fun String.formatName(): String =
    split(" ").joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.uppercaseChar() } }
