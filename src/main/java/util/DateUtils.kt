/*
 * Calendar-based day helpers in the default time zone: truncating a date to midnight, comparing a
 * date with today, and checking whether a card's month and year have passed.
 */
package util

import java.util.Calendar
import java.util.Date

/** Day arithmetic in the device's time zone. */
object DateUtils {
    /** Midnight at the start of the day that holds [date]. */
    fun startOfDay(date: Date): Date =
        Calendar.getInstance().apply {
            // Each call starts from a new Calendar instance, so no state is shared between calls.
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

    /**
     * Both sides are truncated first, so any two times on the same local day compare equal.
     */
    fun isToday(date: Date): Boolean = startOfDay(date) == startOfDay(Date())

    /** A card expiring in [month]/[year] (two-digit year) stays valid to the end of that month. */
    fun isDateExpired(month: Int, year: Int): Boolean {
        val now = Calendar.getInstance()
        // A two-digit year becomes 2000 plus its value, and a four-digit year is used as it is.
        val fullYear = if (year < 100) 2000 + year else year
        // Calendar.MONTH counts from 0, so one is added to compare it with the card's 1-based
        // month.
        val currentMonth = now.get(Calendar.MONTH) + 1
        val currentYear = now.get(Calendar.YEAR)
        // A card expires only once its whole month has passed. In the card's own year, the month
        // before the current one is expired, while the current month is not.
        return fullYear < currentYear || (fullYear == currentYear && month < currentMonth)
    }
}

fun Date.isToday(): Boolean = DateUtils.isToday(this)
