/*
 * Holds optional profile fields that each default to null; the names use the JSON keys first_name
 * and last_name.
 */
package com.zenrelin.data.login.model.server

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileModel(
    val email: String? = null,
    @Json(name = "first_name")
    val firstName: String? = null,
    @Json(name = "last_name")
    val lastName: String? = null
)
