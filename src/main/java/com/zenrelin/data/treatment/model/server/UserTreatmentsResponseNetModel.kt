/*
 * Parsed user-treatments response body: filter strings plus treatment references, mapped from JSON
 * keys "filters" and "treatments".
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTreatmentsResponseNetModel(
    @Json(name="filters") val filters: List<String>,
    @Json(name="treatments") val treatmentList: List<TreatmentReferenceNetModel>)
