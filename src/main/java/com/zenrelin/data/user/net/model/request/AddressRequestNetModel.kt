/*
 * Request body describing an address. first_name and last_name are required, while the other six
 * fields are nullable and default to null when omitted.
 */
package com.zenrelin.data.user.net.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressRequestNetModel(
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "address_1") val address1: String? = null,
    @Json(name = "address_2") val address2: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "postal_code") val postalCode: String? = null,
    @Json(name = "phone") val phone: String? = null,
)
