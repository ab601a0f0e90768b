/*
 * Pairs a treatment_id with a label; both strings are required in JSON.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturedNetModel(
    val treatment_id: String,
    val label: String
)
