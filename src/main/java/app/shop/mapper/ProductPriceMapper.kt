/*
 * Copies the price amount, currency code and compare-at price unchanged between the repository and
 * network models, and keeps null compare-at prices null in both directions.
 */
package app.shop.mapper

import com.zenrelin.data.shop.model.product.ProductPriceRepoModel
import com.zenrelin.data.shop.net.model.product.ProductPriceNetModel
import mapping.Mapper

class ProductPriceMapper : Mapper<ProductPriceRepoModel, ProductPriceNetModel>() {
    override fun mapTo(model: ProductPriceRepoModel): ProductPriceNetModel =
        with(model) {
            ProductPriceNetModel(
                amount = amount,
                currencyCode = currencyCode,
                compareAtPrice = compareAtPrice
            )
        }

    override fun mapFrom(model: ProductPriceNetModel): ProductPriceRepoModel =
        with(model) {
            ProductPriceRepoModel(
                amount = amount,
                currencyCode = currencyCode,
                compareAtPrice = compareAtPrice
            )
        }
}
