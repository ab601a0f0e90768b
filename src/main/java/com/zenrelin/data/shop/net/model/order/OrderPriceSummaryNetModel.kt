/*
 * Holds an order's subtotal, shipping, taxes and total as read from JSON, with every amount
 * defaulting to 0.0 when absent.
 */
package com.zenrelin.data.shop.net.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderPriceSummaryNetModel(
    @Json(name = "subtotal") val subtotal: Double = 0.0,
    @Json(name = "shipping") val shipping: Double = 0.0,
    @Json(name = "taxes") val taxes: Double = 0.0,
    @Json(name = "total") val total: Double = 0.0,
)
