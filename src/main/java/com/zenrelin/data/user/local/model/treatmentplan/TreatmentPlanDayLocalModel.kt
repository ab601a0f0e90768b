/*
 * Describes one day of a treatment plan: its day number, the treatments listed for it, those still
 * remaining and completion records. Every property has a default, so the day can be built from any
 * subset of them.
 */
package com.zenrelin.data.user.local.model.treatmentplan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TreatmentPlanDayLocalModel(
    @Json(name = "day")
    val day: Long = 1,
    @Json(name = "treatments")
    val treatments: List<String> = listOf(),
    @Json(name = "remaining")
    val remainingTreatments: List<String> = listOf(),
    @Json(name = "completions")
    val completedTreatments: List<CompletedTreatmentInfoLocalModel> = listOf()
)
