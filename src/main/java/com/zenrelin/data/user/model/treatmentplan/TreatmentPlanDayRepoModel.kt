/*
 * Holds one numbered day of a treatment plan as a Parcelable, with status flags derived from its
 * treatment lists and excluded from the parcel.
 */
package com.zenrelin.data.user.model.treatmentplan

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import util.getDifference

@Parcelize
data class TreatmentPlanDayRepoModel(
    val day: Long = 1,
    val treatments: List<String> = emptyList(),
    val remainingTreatments: List<String> = emptyList(),
    val completedTreatments: List<CompletedTreatmentInfoRepoModel> = emptyList(),
    @Transient var isToday: Boolean = false
): Parcelable {

    @IgnoredOnParcel
    val isRestDay get() = treatments.isEmpty()

    /**
     * A rest day never counts as finished; completion compares list sizes only, not which
     * treatments match.
     */
    @IgnoredOnParcel
    val allTreatmentsCompleted get() = !isRestDay && completedTreatments.size == treatments.size

    @IgnoredOnParcel
    val hasCompletedTreatments get() = completedTreatments.isNotEmpty()

    @IgnoredOnParcel
    val isNonEmptyAndCompleted get() =
        completedTreatments.isNotEmpty() && (
                completedTreatments.size == treatments.size
                        || lastCompletedTreatmentInfo?.time?.let {
                    // Otherwise true when getDifference between the latest completion time and now
                    // gives a negative value.
                    getDifference(it, Date(), 0, 0, 0).value < 0
                } == true)

    @IgnoredOnParcel
    val lastCompletedTreatmentInfo by lazy {
        // Null when completedTreatments is empty; the result is cached after the first read.
        completedTreatments.maxByOrNull {
            it.time.time
        }
    }
}
