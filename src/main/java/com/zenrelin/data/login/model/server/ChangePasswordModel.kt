/*
 * Holds an email with the current and new passwords, whose JSON keys are password and
 * new_password.
 */
package com.zenrelin.data.login.model.server

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordModel(
    val email: String,

    @Json(name = "password")
    val currentPassword: String,
    @Json(name = "new_password")
    val newPassword: String
)
