/*
 * Holds one product discount read from JSON; only type is required, promo_code may be null and
 * each amount defaults to 0.0.
 */
package com.zenrelin.data.shop.net.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDiscountNetModel(
    @Json(name = "promo_code") val promoCode: String? = null,
    @Json(name = "type") val type: String,
    @Json(name = "amount") val amount: Double = 0.0,
    @Json(name = "compare_at_price") val compareAtPrice: Double = 0.0,
    @Json(name = "value") val value: Double = 0.0,
)
