/*
 * Holds one treatment ID, read from and written to the JSON key treatment_id.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TreatmentReferenceNetModel(
  @Json(name = "treatment_id") public val treatmentId: String,
)
