/*
 * Wraps the single order object that an order response body carries under the "order" key.
 */
package com.zenrelin.data.shop.net.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenrelin.data.shop.net.model.order.OrderNetModel

@JsonClass(generateAdapter = true)
data class OrderResponseNetModel(
    @Json(name = "order") val order: OrderNetModel
)
