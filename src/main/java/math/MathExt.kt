package math

/** A rate stored as a fraction (0.0825) shown as a percentage value (8.25). */
fun Double.toDisplayValue(): Double = this * 100
