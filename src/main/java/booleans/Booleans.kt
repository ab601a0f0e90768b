package booleans

/** True for false and for null. */
fun isNotTrue(value: Boolean?): Boolean = value != true
