/*
 * Holds the card fields of a card update request, each optional and null by default, with
 * snake_case JSON names for expiry, billing address, metadata and name.
 */
package com.zenrelin.data.stripe.net.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generating an adapter makes Moshi use the code-generated
 * CardUpdateRequestCardNetModelJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class CardUpdateRequestCardNetModel(

    @Json(name = "exp_month")
    val expiryMonth: String? = null,

    @Json(name = "exp_year")
    val expiryYear: String? = null,

    @Json(name = "address_line1")
    val addressLine1: String? = null,

    @Json(name = "address_line2")
    val addressLine2: String? = null,

    @Json(name = "address_city")
    val addressCity: String? = null,

    @Json(name = "address_state")
    val addressState: String? = null,

    @Json(name = "address_zip")
    val addressZip: String? = null,

    @Json(name = "address_country")
    val addressCountry: String? = null,

    @Json(name = "metadata")
    val metadata: Map<String, String>? = null,

    @Json(name = "name")
    val name: String? = null,
)
