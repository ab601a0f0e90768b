/*
 * Describes one product variant as received in JSON, each property tied to its snake_case key by
 * @Json. Only price and cartQuantity have defaults, applied when their keys are absent;
 * cartQuantity is nullable, so an explicit JSON null stays null rather than becoming 1.
 */
package com.zenrelin.data.shop.net.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi's code generator produce the adapter class that reads and writes
 * this model.
 */
@JsonClass(generateAdapter = true)
data class ProductVariantNetModel(
    @Json(name = "id") val id: Long,
    @Json(name = "product_id") val productId: Long,
    @Json(name = "inventory_item_id") val inventoryItemId: Long,
    @Json(name = "title") val title: String,
    @Json(name = "sku") val sku: String?,
    @Json(name = "price") val price: ProductPriceNetModel = ProductPriceNetModel(),
    @Json(name = "taxable") val isTaxable: Boolean,
    @Json(name = "grams") val grams: Double?,
    @Json(name = "weight") val weight: Double?,
    @Json(name = "weight_unit") val weightUnit: String?,
    @Json(name = "inventory_quantity") val inventoryQuantity: Int,
    @Json(name = "discount") val discount: ProductDiscountNetModel?,
    @Json(name = "cart_quantity") val cartQuantity: Int?=1,
    @Json(name = "discount_total") val totalDiscount: ProductDiscountNetModel?
)
