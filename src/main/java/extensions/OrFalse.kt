package extensions

/** This value, or false when null. */
fun Boolean?.orFalse(): Boolean = this ?: false
