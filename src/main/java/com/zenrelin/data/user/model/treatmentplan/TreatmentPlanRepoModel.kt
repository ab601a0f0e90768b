/*
 * Holds a treatment plan and works out, from its days, completion timestamps, plan start and a
 * fixed UTC offset in minutes, which plan day the user is on and when each day begins and ends.
 * targetDay is the core: it finds the latest completed day or the plan start, advances over
 * elapsed rest days, and marks the chosen day's isToday flag. remainingDays and isCompleted are
 * built on targetDay, so reading them also runs that logic. daySpan anchors day windows the same
 * way for dayIsToday and dayHasPassed. The Parcelable code writes and reads the fields in one
 * fixed order.
 */
package com.zenrelin.data.user.model.treatmentplan

import android.os.Parcel
import android.os.Parcelable

import app.logging.Logger

import com.zenrelin.data.user.model.device.ZiipDevice

import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date

data class TreatmentPlanRepoModel(
    val id: String = "",
    val name: String = "",
    val summary: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val startDate: Date? = null,
    val endDate: Date? = null,
    val utcOffset: Long = 0L, // in minutes
    val days: List<TreatmentPlanDayRepoModel> = listOf(),
    val supportedDevices: List<ZiipDevice> = listOf(),
) : Parcelable {

    /**
     * Uses the day number of the last list element rather than the maximum, so it relies on days
     * being ordered; computed once on first access and 0 for an empty list.
     */
    val totalDays: Int by lazy { days.lastOrNull()?.day?.toInt() ?: 0 }

    data class TreatmentPlanDaySpan(val start: ZonedDateTime, val end: ZonedDateTime)

    /**
     * Scans from the highest day number down, so it returns the highest-numbered day with any
     * completed treatment, or null when none exist.
     */
    val dayWithLastCompletedTreatment: TreatmentPlanDayRepoModel?
        get() {
            return days.sortedByDescending { it.day }.find { day -> day.completedTreatments.isNotEmpty() }
        }

    /**
     * Counts from one past the highest day number down to the target day, e.g. days 1..10 with
     * target day 4 gives 11 - 4 = 7; with no target day it returns the full 11.
     */
    val remainingDays: Int
        get() {
            val lastDay = (days.maxByOrNull { it.day }?.day ?: 0L) + 1L
            return (lastDay - (targetDay?.day ?: 0L)).toInt()
        }

    /**
     * Builds a window in the plan's fixed offset; dividing the minutes by 60 and taking the
     * remainder keeps both parts the same sign, e.g. -90 gives -1h -30m, which ofHoursMinutes
     * requires.
     */
    private fun daySpan(day: TreatmentPlanDayRepoModel): TreatmentPlanDaySpan {
        // A day with completions is anchored on its first completion entry and lasts exactly 24
        // hours from that moment, not from midnight.
        return if (day.hasCompletedTreatments) {
            val lastCompletion = day.completedTreatments[0]
            val lastCompletionTime = ZonedDateTime.ofInstant(
                lastCompletion.time.toInstant(),
                ZoneOffset.ofHoursMinutes(utcOffset.toInt() / 60, utcOffset.toInt() % 60)
            )
            val nextDayStart = lastCompletionTime.plusDays(1)
            TreatmentPlanDaySpan(lastCompletionTime, nextDayStart)
        } else {
            // Without its own completions, the day is placed relative to the midnight of the
            // highest-numbered completed day, e.g. day 3 completed on date D puts day 5 from
            // midnight D+2 to midnight D+3; earlier days shift backwards.
            val lastCompletedNonEmptyDay = dayWithLastCompletedTreatment
            if (lastCompletedNonEmptyDay != null) {
                val lastCompletion = lastCompletedNonEmptyDay.completedTreatments[0]
                val lastCompletionTime = ZonedDateTime.ofInstant(
                    lastCompletion.time.toInstant(),
                    ZoneOffset.ofHoursMinutes(utcOffset.toInt() / 60, utcOffset.toInt() % 60)
                )
                val lastCompletionDayStart =
                    lastCompletionTime.withHour(0).withMinute(0).withSecond(0).withNano(0)
                val startDay = lastCompletionDayStart.plusDays(
                    (day.day - lastCompletedNonEmptyDay.day.toLong())
                )
                val nextDayStart = startDay.plusDays(1)
                TreatmentPlanDaySpan(startDay, nextDayStart)
            } else {
                // With no completions at all, day 1 starts at midnight of the plan start date, or
                // of the current day when startDate is null.
                val planStart = startDate?.toInstant() ?: Instant.now()
                val planStartTime = ZonedDateTime.ofInstant(
                    planStart,
                    ZoneOffset.ofHoursMinutes(utcOffset.toInt() / 60, utcOffset.toInt() % 60))
                val planStartDayStart =
                    planStartTime.withHour(0).withMinute(0).withSecond(0).withNano(0)
                val startDay = planStartDayStart.plusDays((day.day - 1).toLong())
                val nextDayStart = startDay.plusDays(1)
                TreatmentPlanDaySpan(startDay, nextDayStart)
            }
        }
    }

    /**
     * The end is inclusive here, matching dayIsToday's exclusive end, so a moment is never both
     * today and passed.
     */
    fun dayHasPassed(day: TreatmentPlanDayRepoModel): Boolean {
        val span = daySpan(day)
        val now = ZonedDateTime.now()
        return now.isEqual(span.end) || now.isAfter(span.end)
    }

    fun dayIsToday(day: TreatmentPlanDayRepoModel): Boolean {
        val span = daySpan(day)
        val now = ZonedDateTime.now()
        return (now.isEqual(span.start) || now.isAfter(span.start)) && now.isBefore(span.end)
    }

    /**
     * Getter with side effects: it sets isToday on the returned day object each time it is read,
     * and isCompleted and remainingDays read it too.
     */
    val targetDay: TreatmentPlanDayRepoModel?
        get() {
            Logger.forest.debug("--- Getting current plan day info")
            val now = ZonedDateTime.ofInstant(
                Instant.now(),
                ZoneOffset.ofHoursMinutes(utcOffset.toInt() / 60, utcOffset.toInt() % 60))
            val todayStartOfDay = now.withHour(0).withMinute(0).withSecond(0).withNano(0)
            val daysDescending = days.sortedByDescending { it.day }
            val daysAscending = days.sortedBy { it.day }

            // Plan day numbers are 1-based; this is the fallback when nothing advances it.
            var currentPlanDay = 1L
            val lastCompletedDay = daysDescending.find { day -> day.completedTreatments.isNotEmpty() }
            if (lastCompletedDay != null) {

                Logger.forest.debug("todayStart: $todayStartOfDay")

                val lastCompletionInstant = lastCompletedDay.completedTreatments[0].time.toInstant()
                val lastCompletionTime = ZonedDateTime.ofInstant(
                    lastCompletionInstant,
                    ZoneOffset.ofHoursMinutes(utcOffset.toInt() / 60, utcOffset.toInt() % 60))
                Logger.forest.debug("lastCompletion: $lastCompletionInstant => $lastCompletionTime")
                val lastCompletionDayStart =
                    lastCompletionTime.withHour(0).withMinute(0).withSecond(0).withNano(0)
                Logger.forest.debug("lastCompletionDayStart: $lastCompletionDayStart")

                // Counts whole calendar days between the two midnights in the plan's offset, so a
                // completion late yesterday still counts as one day.
                val daysSinceLastCompletion = ChronoUnit.DAYS.between(lastCompletionDayStart, todayStartOfDay)
                Logger.forest.debug("days since last completion: $daysSinceLastCompletion")
                // The furthest day reachable if one day was done per elapsed calendar day, e.g.
                // day 3 completed two days ago gives 5.
                val maxPossiblePlanDays = lastCompletedDay.day + daysSinceLastCompletion
                Logger.forest.debug("maximum plan day based on last completion and elapsed time: $maxPossiblePlanDays")

                // A completion earlier today keeps the user on that same day; the completed-day
                // check at the end may still move them forward.
                if (daysSinceLastCompletion == 0L) {
                    Logger.forest.debug("last treatment was today, currentPlanDay is ${lastCompletedDay}.day")
                    currentPlanDay = lastCompletedDay.day
                } else {
                    currentPlanDay = lastCompletedDay.day + 1
                    Logger.forest.debug("last treatment day is not today, moved forward to day $currentPlanDay")
                    // Skips past rest days (days listed with no treatments) but never beyond the
                    // reachable maximum; continuing the example, if day 4 is a rest day the loop
                    // moves to 5 and stops there. A day number missing from the list stops the
                    // loop.
                    while (currentPlanDay < maxPossiblePlanDays) {
                        Logger.forest.debug("currentPlanDay is $currentPlanDay")
                        val currentPlanDayInfo = daysAscending.find { day -> day.day == currentPlanDay }
                        Logger.forest.debug("currentPlanDayInfo => $currentPlanDayInfo")
                        if (currentPlanDayInfo != null && currentPlanDayInfo.treatments.isEmpty()) {
                            Logger.forest.debug("currentPlanDay ($currentPlanDay) is a rest day, and that day has passed, moving on to next day in plan")
                            currentPlanDay += 1
                        } else {
                            Logger.forest.debug("currentPlanDay ($currentPlanDay) is NOT a rest day, setting it as the correct plan day")
                            break
                        }
                    }
                }
            } else {
                Logger.forest.debug("no completed treatments in this plan, checking for starting rest days")
                // A null startDate makes daysSincePlanStarted 0, so the loop below does not run
                // and day 1 is chosen.
                val planStart = startDate?.toInstant() ?: Instant.now()
                val planStartTime = ZonedDateTime.ofInstant(
                    planStart,
                    ZoneOffset.ofHoursMinutes(utcOffset.toInt() / 60, utcOffset.toInt() % 60))
                val planStartDayStart =
                    planStartTime.withHour(0).withMinute(0).withSecond(0).withNano(0)
                Logger.forest.debug("first day of plan started at $planStartDayStart")
                val daysSincePlanStarted = ChronoUnit.DAYS.between(planStartDayStart, todayStartOfDay)
                // Plan start three days ago gives a maximum of day 4, so up to three leading rest
                // days can be skipped.
                val maxPossiblePlanDays = daysSincePlanStarted + 1
                Logger.forest.debug("days since plan started: $daysSincePlanStarted, maxPossiblePlanDays: $maxPossiblePlanDays")

                while (currentPlanDay < maxPossiblePlanDays) {
                    Logger.forest.debug("currentPlanDay is $currentPlanDay")
                    val currentPlanDayInfo = daysAscending.find { day -> day.day == currentPlanDay }
                    Logger.forest.debug("currentPlanDayInfo => $currentPlanDayInfo")
                    if (currentPlanDayInfo != null && currentPlanDayInfo.treatments.isEmpty()) {
                        Logger.forest.debug("currentPlanDay ($currentPlanDay) is a rest day, and that day has passed, moving on to next day in plan")
                        currentPlanDay += 1
                    } else {
                        Logger.forest.debug("currentPlanDay ($currentPlanDay) is NOT a rest day, setting it as the correct plan day")
                        break
                    }
                }

            }

            // Returns null when no day has the chosen number, for example past the end of the
            // plan.
            val futurePlanDayInfo = days.find { it.day == currentPlanDay }
            // A fully completed current day hands over to the next day number, which may itself be
            // missing and yield null.
            return if (futurePlanDayInfo?.allTreatmentsCompleted == true) {
                // the current plan day has been completed already,
                // so the following day is returned without being marked as today
                currentPlanDay += 1
                val nextPlanDayInfo = days.find { it.day == currentPlanDay }
                nextPlanDayInfo?.isToday = false
                nextPlanDayInfo
            } else {
                futurePlanDayInfo?.isToday = true
                futurePlanDayInfo
            }

        }

    /**
     * True exactly when targetDay finds no matching day, which also updates an isToday flag as a
     * side effect.
     */
    val isCompleted: Boolean
        get() {
            return targetDay == null
        }

    /**
     * Picks by the time of each day's last completed treatment; days without that info rank as
     * time 0.
     */
    val lastCompletedNonEmptyDay: TreatmentPlanDayRepoModel?
        get() {
            val nonEmptyAndCompletedDays = days.filter { it.isNonEmptyAndCompleted }
            return nonEmptyAndCompletedDays.maxByOrNull { it.lastCompletedTreatmentInfo?.time?.time ?: 0L }
        }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly; each list is
     * preceded by its size so the reader knows how many items to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(summary)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
        parcel.writeLong(utcOffset)
        parcel.writeInt(days.size)
        for (day in days) {
            parcel.writeParcelable(day, flags)
        }
        parcel.writeInt(supportedDevices.size)
        for (supportedDevice in supportedDevices) {
            parcel.writeParcelable(supportedDevice, flags)
        }
    }

    class Creator : Parcelable.Creator<TreatmentPlanRepoModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TreatmentPlanRepoModel {
            // readString results are asserted non-null, which holds because the writer only writes
            // the non-null String properties.
            return com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readLong(),
                mutableListOf<TreatmentPlanDayRepoModel?>().apply {
                    val daysSize = parcel.readInt()
                    for (i in 0 until daysSize) {
                        add(parcel.readParcelable<TreatmentPlanDayRepoModel?>(TreatmentPlanRepoModel::class.java.classLoader))
                    }
                } as List<TreatmentPlanDayRepoModel>,
                mutableListOf<ZiipDevice?>().apply {
                    val devicesSize = parcel.readInt()
                    for (i in 0 until devicesSize) {
                        add(parcel.readParcelable<ZiipDevice?>(TreatmentPlanRepoModel::class.java.classLoader))
                    }
                } as List<ZiipDevice>
            )
        }

        override fun newArray(size: Int): Array<TreatmentPlanRepoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TreatmentPlanRepoModel> = Creator()
    }

}
