/*
 * Order placement body holding an optional promo code and the variant lines, mapped to JSON by
 * Moshi.
 */
package com.zenrelin.data.shop.net.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceOrderRequestNetModel(
    @Json(name = "promo_code") val promoCode: String?,
    @Json(name = "variants") val variants: List<OrderVariantRequestNetModel>
)
