/*
 * Holds an order's shipping address as read from JSON. The first and last names are non-null and
 * default to empty strings, while the other address parts may be null.
 */
package com.zenrelin.data.shop.net.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderShippingAddressNetModel(
    @Json(name = "first_name") val firstName: String = "",
    @Json(name = "last_name") val lastName: String = "",
    @Json(name = "address1") val addressLine1: String? = null,
    @Json(name = "address2") val addressLine2: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "province_code") val state: String? = null,
    @Json(name = "zip") val zip: String? = null,
)
