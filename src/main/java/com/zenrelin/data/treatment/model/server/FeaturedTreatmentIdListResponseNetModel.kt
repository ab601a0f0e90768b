/*
 * Maps the required "featured" JSON array to a list of FeaturedNetModel entries.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturedTreatmentIdListResponseNetModel(
    @Json(name="featured")
    val featured: List<FeaturedNetModel>
)
