/*
 * The order history reply, where orders defaults to an empty list when the JSON lacks that key.
 */
package com.zenrelin.data.shop.net.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenrelin.data.shop.net.model.order.OrderNetModel

@JsonClass(generateAdapter = true)
data class OrderListResponseNetModel(
    @Json(name = "orders") val orders: List<OrderNetModel> = emptyList(),
)
