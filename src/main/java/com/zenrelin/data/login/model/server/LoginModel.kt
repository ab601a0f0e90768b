/*
 * Holds an email and password, read and written as JSON under keys of the same names.
 */
package com.zenrelin.data.login.model.server

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginModel(
    val email: String,
    val password: String
)
