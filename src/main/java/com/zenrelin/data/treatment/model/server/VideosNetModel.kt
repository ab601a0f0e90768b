/*
 * A wrapper holding optional instructions; an absent key leaves them null.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideosNetModel(
    val instructions: VideoInstructionsNetModel? = null
)
