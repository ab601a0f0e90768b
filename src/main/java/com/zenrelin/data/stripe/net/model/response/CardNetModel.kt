package com.zenrelin.data.stripe.net.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A single card in a card list response.
 */
@JsonClass(generateAdapter = true)
data class CardNetModel(
    @Json(name = "id")
    val id: String,

    @Json(name = "object")
    val objectType: String = "card",

    @Json(name = "address_line1")
    val addressLine1: String? = null,

    @Json(name = "address_line1_check")
    val addressLine1Check: String? = null,

    @Json(name = "address_line2")
    val addressLine2: String? = null,

    @Json(name = "address_city")
    val addressCity: String? = null,

    @Json(name = "address_state")
    val addressState: String? = null,

    @Json(name = "address_zip")
    val addressZip: String? = null,

    @Json(name = "address_zip_check")
    val addressZipCheck: String? = null,

    @Json(name = "address_country")
    val addressCountry: String? = null,

    @Json(name = "brand")
    val brand: String,

    @Json(name = "exp_month")
    val expiryMonth: Int = 1,

    @Json(name = "exp_year")
    val expiryYear: Int = 2000,

    @Json(name = "country")
    val countryCode: String = "US",

    @Json(name = "cvc_check")
    val cvcCheckStatus: String = "unchecked",

    @Json(name = "fingerprint")
    val fingerprint: String,

    @Json(name = "funding")
    val funding: String = "unknown",

    @Json(name = "last4")
    val last4: String,

    @Json(name = "metadata")
    val metadata: Map<String, String>? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "dynamic_last4")
    val dynamicLast4: String? = null,

    @Json(name = "tokenization_method")
    val tokenizedMethod: String? = null,

    @Json(name = "is_default")
    val isDefault: Boolean = false
)
