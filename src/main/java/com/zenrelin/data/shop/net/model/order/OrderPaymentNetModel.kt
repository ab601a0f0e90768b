/*
 * Holds an order's payment card and type, defaulting to a default-constructed card and the type
 * "card".
 */
package com.zenrelin.data.shop.net.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderPaymentNetModel(
    @Json(name = "card") val card: OrderCardNetModel = OrderCardNetModel(),
    @Json(name = "type") val type: String = "card",
)
