/*
 * Stored user record whose JSON keys use snake_case for the name and id fields; birthday, gender
 * and phone may be null or absent.
 */
package com.zenrelin.data.user.local

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLocalModelV1(
    val email: String,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    @Json(name = "user_id")
    val userId: String,
    val birthday: String?,
    val gender: String?,
    val phone: String?
)
