/*
 * Holds the summary row's values: a discount, which may be absent, and the subtotal price.
 */
package app.cart.summary

import com.zenrelin.data.shop.model.product.ProductDiscountRepoModel
import com.zenrelin.data.shop.model.product.ProductPriceRepoModel

data class SummaryModel(
    val discount: ProductDiscountRepoModel?,
    val subtotalPrice: ProductPriceRepoModel,
)
