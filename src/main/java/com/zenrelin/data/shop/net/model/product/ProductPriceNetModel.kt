/*
 * Price payload in which every field has a default, so Moshi can build it even from an empty JSON
 * object.
 */
package com.zenrelin.data.shop.net.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPriceNetModel(
    @Json(name = "amount")
    val amount: Double = 0.0
    , @Json(name = "currency_code")
    val currencyCode: String = "USD"
    , @Json(name = "compare_at_price")
    val compareAtPrice: Double? = null

)
