/*
 * Orders time-source readings by computing this reading minus the other as a nanosecond duration
 * and taking its sign. Readings of Long.MAX_VALUE or Long.MIN_VALUE are treated as infinite and
 * handled before any difference is taken. A subtraction that overflows Long is redone in
 * millisecond and remainder parts.
 */
package time

import duration.DurationMath
import kotlin.time.DurationUnit

data class ValueTimeMark(val reading: Long) : TimeMark, Comparable<ValueTimeMark> {
    override fun compareTo(other: ValueTimeMark): Int {
        val unit = DurationUnit.NANOSECONDS
        val otherReading = other.reading
        val thisReading = this.reading
        val difference: Long
        // (x - 1) or 1 equals Long.MAX_VALUE only for x = Long.MAX_VALUE (MAX - 1, or 1, gives
        // MAX) and for x = Long.MIN_VALUE (MIN - 1 wraps to MAX).
        if (((otherReading - 1L) or 1L) == Long.MAX_VALUE) {
            // the other reading is infinite
            difference = if (thisReading == otherReading) {
                0L
            } else {
                Durations.negate(com.bumptech.glide.c_2.w(otherReading))
            }
        } else if (((thisReading - 1L) or 1L) == Long.MAX_VALUE) {
            difference = com.bumptech.glide.c_2.w(thisReading)
        } else {
            val rawDifference = thisReading - otherReading
            // The subtraction overflowed when the result's sign differs from this reading's but
            // matches the other's; for example, 2^62 minus -2^62 wraps to Long.MIN_VALUE.
            if ((((rawDifference xor thisReading) and (rawDifference xor otherReading).inv())) < 0L) {
                // the subtraction overflowed, split it into a coarse and a fine part
                val coarseUnit = DurationUnit.MILLISECONDS
                if (unit < coarseUnit) {
                    val factor = com.bumptech.glide.b_2.j(1L, coarseUnit, unit)
                    val coarseDifference = thisReading / factor - otherReading / factor
                    val fineDifference = thisReading % factor - otherReading % factor
                    difference = Durations.plus(
                        DurationMath.toDuration(coarseDifference, coarseUnit),
                        DurationMath.toDuration(fineDifference, unit)
                    )
                } else {
                    difference = Durations.negate(com.bumptech.glide.c_2.w(rawDifference))
                }
            } else {
                difference = DurationMath.toDuration(rawDifference, unit)
            }
        }
        return Durations.compare(difference, 0L)
    }
}
