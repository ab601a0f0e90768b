/*
 * Holds one product read from JSON: id, title and product_type are required, the descriptions and
 * images may be absent, variants default to an empty list and quantity defaults to 0.
 */
package com.zenrelin.data.shop.net.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductNetModel(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "description_html") val htmlDescription: String? = null,
    @Json(name = "image") val image: ProductImageNetModel? = null,
    @Json(name = "images") val images: List<ProductImageNetModel>? = null,
    @Json(name = "product_type") val productType: String,
    @Json(name = "variants") val variants: List<ProductVariantNetModel> = listOf(),
    @Json(name = "quantity") val quantity: Int = 0
)
