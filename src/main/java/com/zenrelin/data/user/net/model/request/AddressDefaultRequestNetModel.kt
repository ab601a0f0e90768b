/*
 * Request body holding one is_default flag, which is false when the caller leaves it unset.
 */
package com.zenrelin.data.user.net.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressDefaultRequestNetModel(
    @Json(name = "is_default") val isDefault: Boolean = false,
)
