/*
 * Parcelable holder pairing a product list with one optional discount; both default to empty, so
 * either can be left out.
 */
package com.zenrelin.data.shop.model.response

import android.os.Parcelable
import com.zenrelin.data.shop.model.product.ProductDiscountRepoModel
import com.zenrelin.data.shop.model.product.ProductRepoModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartDiscountResponseRepoModel(
    val products: List<ProductRepoModel> = emptyList(),
    val discount: ProductDiscountRepoModel? = null,
) : Parcelable
