/*
 * Describes a payment card read from JSON, giving each missing field a fallback, with checks
 * defaulting to all "unchecked". Only fingerprint may be null; every other field rejects an
 * explicit JSON null.
 */
package com.zenrelin.data.shop.net.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCardNetModel(
    @Json(name = "brand")
    val brand: String = "unknown",

    @Json(name = "checks")
    val checks: OrderCardChecksNetModel = OrderCardChecksNetModel(),

    @Json(name = "country")
    val countryCode: String = "US",

    @Json(name = "exp_month")
    val expiryMonth: Int = 1,

    @Json(name = "exp_year")
    val expiryYear: Int = 2000,

    @Json(name = "fingerprint")
    val fingerprint: String? = null,

    @Json(name = "funding")
    val funding: String = "unknown",

    @Json(name = "last4")
    val last4: String = "0000",

    @Json(name = "network")
    val network: String = "unknown",
)
