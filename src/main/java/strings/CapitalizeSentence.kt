package strings

/** Upper-cases the first letter and leaves the rest as it is: "main st" -> "Main st". */
fun String.capitalizeSentence(): String = replaceFirstChar { it.titlecase() }
