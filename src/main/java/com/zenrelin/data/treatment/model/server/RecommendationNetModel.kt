/*
 * Recommendation payload with optional span and text strings, both defaulting to null.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationNetModel(
    val span: String? = null,
    val text: String? = null,
)
