/*
 * Named time segment: required start seconds and name, optional end seconds.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SegmentNetModel(
    val start_seconds: Long,
    val end_seconds: Long? = null,
    val name: String,
)
