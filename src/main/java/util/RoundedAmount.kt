package util

import java.math.BigDecimal
import java.math.RoundingMode

/** The amount rounded half-up to cents, as prices are shown: 12.345 -> 12.35. */
val Double.roundedAmount: Double
    get() = BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).toDouble()
