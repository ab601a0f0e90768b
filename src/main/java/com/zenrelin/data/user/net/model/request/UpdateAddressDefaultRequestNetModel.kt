/*
 * Request body pairing a required address_id with a nested object carrying the is_default flag.
 */
package com.zenrelin.data.user.net.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAddressDefaultRequestNetModel(
    @Json(name = "address_id") val addressId: String,
    @Json(name = "address") val address: AddressDefaultRequestNetModel,
)
