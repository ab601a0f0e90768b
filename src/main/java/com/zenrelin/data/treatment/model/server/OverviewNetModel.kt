/*
 * Holds a caption and a video_url string, both required in JSON.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OverviewNetModel(
    val caption: String,
    val video_url: String
)
