/*
 * Parcelable wrapper around a product list that defaults to empty, with emptiness checks.
 */
package com.zenrelin.data.shop.model.response

import android.os.Parcelable
import com.zenrelin.data.shop.model.product.ProductRepoModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopResponseRepoModel(val products: List<ProductRepoModel> = emptyList()) : Parcelable {

    val isEmpty: Boolean
        get() = products.isEmpty()

    /**
     * Negates isEmpty, so the two always agree for the same list.
     */
    val isNotEmpty
        get() = !isEmpty
}
