package strings

/** The text, or "" when there is none. */
fun String?.notNull(): String = this ?: ""

/**
 * Billing text as the card shows it: the first letter upper-cased, like the shipping address
 * (capitalizeSentence).
 */
val String.cardSanitize: String
    get() = capitalizeSentence()
