/*
 * Generic server reply envelope: a status string, a numeric code, an optional extra_data string
 * and a typed data payload.
 */
package com.zenrelin.commonKotlin.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response<T> (
    @Json(name = "status")
    val status: String,

    @Json(name = "code")
    val code: Int,

    @Json(name = "extra_data")
    val extraData: String?,

    @Json(name = "data")
    val data: T
)
