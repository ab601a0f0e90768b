/*
 * Holds one treatment-plan missed-day candidate record for Moshi, mapping each property to a
 * snake_case JSON key; every property is required and none has a default.
 */
package com.zenrelin.data.user.local.model.analytic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TreatmentPlanMissedDayCandidateDataLocalModel(
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "plan_id")
    val planId: String,
    @Json(name = "plan_started_at")
    val planStartDate: Long,
    @Json(name = "day")
    val day: Long,
    @Json(name = "compare_day_date")
    val checkDayDate: Long,
)
