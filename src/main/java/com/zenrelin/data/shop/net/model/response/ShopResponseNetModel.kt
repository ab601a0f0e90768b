/*
 * Holds the product list of a shop response, which is empty when the body gives none.
 */
package com.zenrelin.data.shop.net.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenrelin.data.shop.net.model.product.ProductNetModel

@JsonClass(generateAdapter = true)
data class ShopResponseNetModel(
    @Json(name = "products") val products: List<ProductNetModel> = emptyList()
)
