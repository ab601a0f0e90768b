/*
 * Moshi-serialized request body that sets a treatment plan's start time, sent under snake_case
 * JSON keys.
 */
package com.zenrelin.data.plans.net.model.net.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class TreatmentPlanUpdateRequestNetModel(
    @Json(name = "treatplan_id")
    val id: String,

    @Json(name = "start_time")
    val startDate: ZonedDateTime,
)
