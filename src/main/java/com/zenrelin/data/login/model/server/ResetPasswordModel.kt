/*
 * Holds the single email field of a JSON body whose key is email.
 */
package com.zenrelin.data.login.model.server

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordModel(
    val email: String
)
