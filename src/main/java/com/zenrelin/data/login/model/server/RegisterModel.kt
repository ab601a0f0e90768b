/*
 * Holds an email, first and last name and a password; the two names use the JSON keys first_name
 * and last_name.
 */
package com.zenrelin.data.login.model.server

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterModel(
    val email: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    val password: String
)
