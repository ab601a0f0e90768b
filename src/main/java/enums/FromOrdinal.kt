package enums

/** The entry whose ordinal is [ordinal], or null when there is none. */
fun <T : Enum<T>> Array<T>.fromOrdinal(ordinal: Int): T? = getOrNull(ordinal)
