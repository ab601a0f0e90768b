/*
 * The server's cart pricing reply, holding priced products and an optional discount total.
 */
package com.zenrelin.data.shop.net.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenrelin.data.shop.net.model.product.ProductDiscountNetModel
import com.zenrelin.data.shop.net.model.product.ProductNetModel

/**
 * Both parameters have defaults, so JSON lacking either key still builds an instance. discount is
 * read from the discount_total key.
 */
@JsonClass(generateAdapter = true)
data class CartDiscountResponseNetModel(
    @param:Json(name = "products") val products: List<ProductNetModel> = emptyList(),
    @param:Json(name = "discount_total") val discount: ProductDiscountNetModel? = null
)
