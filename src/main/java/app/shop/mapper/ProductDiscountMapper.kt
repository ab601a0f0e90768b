/*
 * Converts product discounts between the repository and network models in both directions, and
 * also exposes those conversions as named methods for other mappers to call. The repository form
 * nests the price in an object, while the network form flattens it into amount and compareAtPrice.
 * The promo type travels as its key. A null compareAtPrice is sent as 0.0, so a round trip returns
 * 0.0 rather than null.
 */
package app.shop.mapper

import com.zenrelin.data.shop.model.product.ProductDiscountRepoModel
import com.zenrelin.data.shop.model.product.ProductPriceRepoModel
import com.zenrelin.data.shop.model.product.PromoCodeType
import com.zenrelin.data.shop.net.model.product.ProductDiscountNetModel
import mapping.Mapper

class ProductDiscountMapper : Mapper<ProductDiscountRepoModel, ProductDiscountNetModel>() {

    override fun mapTo(model: ProductDiscountRepoModel): ProductDiscountNetModel = toNetDiscount(model)
    /**
     * Both directions route through the named methods, so callers can use either style.
     */
    override fun mapFrom(model: ProductDiscountNetModel): ProductDiscountRepoModel = toRepoDiscount(model)

    fun toNetDiscount(model: ProductDiscountRepoModel) =
        with(model) {
            ProductDiscountNetModel(
                promoCode = promoCode,
                type = type.key,
                amount = price.amount,
                compareAtPrice = price.compareAtPrice ?: 0.0,
                value = value
            )
        }

    fun toRepoDiscount(model: ProductDiscountNetModel) =
        with(model) {
            ProductDiscountRepoModel(
                promoCode = promoCode,
                type = PromoCodeType.get(type),
                price = ProductPriceRepoModel(amount = amount, compareAtPrice = compareAtPrice),
                value = this.value
            )
        }
}
