/*
 * Counts whole calendar days between two instants, where each day starts at a given time of day
 * rather than at midnight.
 */
package util

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

/** A count of whole days between two dates. */
data class DayDifference(val value: Long)

/**
 * Days from the day of [to] to the day of [from], where a day begins at [hour]:[minute]:[second]
 * in the device's time zone; negative when [from] lies in an earlier day than [to].
 */
fun getDifference(from: Date, to: Date, hour: Int, minute: Int, second: Int): DayDifference {
    /**
     * Each instant is moved back by the boundary time before its local date is taken. With a
     * boundary of 04:00:00, an instant at 02:30 belongs to the previous day.
     */
    fun dayOf(date: Date) = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
        .minusHours(hour.toLong()).minusMinutes(minute.toLong()).minusSeconds(second.toLong())
        .toLocalDate()
    /**
     * between(to, from) gives from minus to, so `to` on day 1 and `from` on day 3 give 2.
     */
    return DayDifference(ChronoUnit.DAYS.between(dayOf(to), dayOf(from)))
}
