/*
 * Holds one completed treatment, read from the JSON keys "treatment_id", "name" and "time", all
 * required and non-null.
 */
package com.zenrelin.data.user.net.model.response.treatmentplan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CompletedTreatmentInfoNetModel(
    @Json(name = "treatment_id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "time")
    val time: Date
)
