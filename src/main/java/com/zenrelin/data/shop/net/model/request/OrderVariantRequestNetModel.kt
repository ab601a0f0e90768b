/*
 * One order line holding a product, a variant and a quantity, read and written by Moshi under
 * snake_case JSON keys.
 */
package com.zenrelin.data.shop.net.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderVariantRequestNetModel(
    @Json(name = "product_id") val product_id: Long,
    @Json(name = "variant_id") val variantId: Long,
    @Json(name = "quantity") val quantity: Int
)
