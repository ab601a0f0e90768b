/*
 * Holds a card's address line, postal code and CVC check results as nullable strings, each
 * defaulting to "unchecked" when not given.
 */
package com.zenrelin.data.shop.net.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCardChecksNetModel(
    @Json(name = "address_line1_check")
    val addressLine1Check: String? = "unchecked",

    @Json(name = "address_postal_code_check")
    val addressPostalCodeCheck: String? = "unchecked",

    @Json(name = "cvc_check")
    val cvcCheck: String? = "unchecked",
)
