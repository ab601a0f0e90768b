/*
 * Instruction video payload: required caption and video URL, optional intro length and skip label.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TreatmentInstructionsNetModel(
    val caption: String,
    val intro_length: Int? = null,
    val video_url: String,
    val skip_label: String? = null,
)
