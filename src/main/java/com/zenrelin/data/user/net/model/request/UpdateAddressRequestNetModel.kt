/*
 * Request body pairing a required address_id with the full set of address fields under address.
 */
package com.zenrelin.data.user.net.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAddressRequestNetModel(
    @Json(name = "address_id") val id: String,
    @Json(name = "address") val address: AddressRequestNetModel,
)
