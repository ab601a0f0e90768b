package com.zenrelin.data.user.net.model.response.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One shipping address of the user, as the backend sends it. */
@JsonClass(generateAdapter = true)
data class AddressNetModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "first_name") val firstName: String = "",
    @Json(name = "last_name") val lastName: String = "",
    @Json(name = "address_1") val address1: String? = null,
    @Json(name = "address_2") val address2: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "postal_code") val postalCode: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "tax_rate") val taxRate: Double? = null,
    @Json(name = "is_default") val isDefault: Boolean = false,
)
