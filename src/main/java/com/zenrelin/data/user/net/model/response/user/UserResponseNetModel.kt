/*
 * Wraps one UserNetModel, read from and written to the JSON key user.
 */
package com.zenrelin.data.user.net.model.response.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserResponseNetModel(
    @Json(name = "user") val user: UserNetModel
)
