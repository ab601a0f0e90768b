/*
 * Error body whose optional text is read from the JSON "message" key; ApiErrorResponse prefers it
 * over its status.
 */
package com.zenrelin.commonKotlin.model.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorData(
    @Json(name = "message") val message: String? = null
)
