/*
 * Holds one product image read from JSON; the position key fills id, and every field has a
 * default, with src defaulting to null.
 */
package com.zenrelin.data.shop.net.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductImageNetModel(
    @Json(name = "position") val id: Long = 0,
    @Json(name = "width") val width: Long = 0,
    @Json(name = "height") val height: Long = 0,
    @Json(name = "src") val src: String? = null
)
