/*
 * Carries a summary, an integer number and a list of waveform strings.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramDataNetModel(
    val summary: String,
    val number: Int,
    val waveforms: List<String>
)
