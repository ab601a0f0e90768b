/*
 * Describes one plan day; any JSON key may be absent, and then day falls back to 1 and each list
 * to empty.
 */
package com.zenrelin.data.user.net.model.response.treatmentplan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TreatmentPlanDayNetModel(
    @Json(name = "day")
    val day: Long = 1,
    @Json(name = "treatments")
    val treatments: List<String> = emptyList(),
    @Json(name = "remaining")
    val remainingTreatments: List<String> = emptyList(),
    @Json(name = "completions")
    val completedTreatments: List<CompletedTreatmentInfoNetModel> = emptyList()
)
