/*
 * Formats a Duration as whole minutes, then the given separator, then two-digit seconds, with US
 * symbols so the digits do not change with the device locale.
 */
package com.zenrelin.ui.ext

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

val minutesFormat =
    DecimalFormat("#0", DecimalFormatSymbols(Locale.US))

val secondsFormat =
    DecimalFormat("00", DecimalFormatSymbols(Locale.US))

fun formatDuration(duration: Duration, format: String): String {
    val strMinutes: Long = duration.toLong(DurationUnit.MINUTES)
    // Seconds are the remainder after whole minutes are taken away. For example, 125 s gives 2 and
    // 5, printed as "2", the separator, then "05".
    val strSeconds: Long = (duration - strMinutes.toDuration(DurationUnit.MINUTES))
        .toLong(DurationUnit.SECONDS)
    return minutesFormat.format(strMinutes) +
        format +
        secondsFormat.format(strSeconds)
}
