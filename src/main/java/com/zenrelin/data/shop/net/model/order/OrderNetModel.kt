/*
 * Describes one order as it is read from and written to JSON, mapping snake_case keys such as
 * order_id and amount_summary onto Kotlin properties.
 */
package com.zenrelin.data.shop.net.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenrelin.data.shop.net.model.product.ProductNetModel
import java.util.Date

/**
 * Only id and name lack defaults, so only they are required. The two dates are nullable, and the
 * last five properties fall back to empty or default-constructed values when their keys are
 * absent.
 */
@JsonClass(generateAdapter = true)
data class OrderNetModel(
    @Json(name = "order_id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "completed_at") val completedAt: Date?,
    @Json(name = "status") val status: String = "",
    @Json(name = "products") val products: List<ProductNetModel> = emptyList(),
    @Json(name = "payment") val payment: OrderPaymentNetModel = OrderPaymentNetModel(),
    @Json(name = "shipping_address") val shippingAddress: OrderShippingAddressNetModel = OrderShippingAddressNetModel(),
    @Json(name = "amount_summary") val priceSummary: OrderPriceSummaryNetModel = OrderPriceSummaryNetModel(),
)
