/*
 * Maps a JSON object's required "treatments" array to a list of TreatmentNetModel values.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllTreatmentsResponseNetModel(
    @Json(name = "treatments")
    val treatments: List<TreatmentNetModel>
)
