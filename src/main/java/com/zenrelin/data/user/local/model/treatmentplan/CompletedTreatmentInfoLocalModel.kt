/*
 * Records one completed treatment; omitted properties take defaults, and time takes the current
 * clock reading when the object is created.
 */
package com.zenrelin.data.user.local.model.treatmentplan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompletedTreatmentInfoLocalModel(
    @Json(name = "treatment_id")
    val id: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "time")
    val time: Long = System.currentTimeMillis()
)
