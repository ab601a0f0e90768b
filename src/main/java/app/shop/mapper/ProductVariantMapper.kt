/*
 * Converts product variants between repository and network models by copying plain fields
 * directly, nesting price conversion through ProductPriceMapper and discount conversion through
 * ProductDiscountMapper's named methods. Discounts and total discounts that are absent stay null
 * in both directions. A null cart quantity from the network becomes 1, so every repository variant
 * carries a quantity.
 */
package app.shop.mapper

import com.zenrelin.data.shop.model.product.ProductVariantRepoModel
import com.zenrelin.data.shop.net.model.product.ProductVariantNetModel
import mapping.Mapper

class ProductVariantMapper(
    val priceMapper: ProductPriceMapper,
    val discountMapper: ProductDiscountMapper
) : Mapper<ProductVariantRepoModel, ProductVariantNetModel>() {
    override fun mapTo(model: ProductVariantRepoModel): ProductVariantNetModel =
        with(model) {
            ProductVariantNetModel(
                id = id,
                productId = productId,
                inventoryItemId = inventoryItemId,
                title = title,
                sku = sku,
                price = priceMapper.mapTo(price),
                isTaxable = isTaxable,
                grams = grams,
                weight = weight,
                weightUnit = weightUnit,
                inventoryQuantity = inventoryQuantity,
                discount = discount?.let { discountMapper.toNetDiscount(it) },
                cartQuantity = cartQuantity,
                totalDiscount = totalDiscount?.let {
                    discountMapper.toNetDiscount(it)
                }
            )
        }

    override fun mapFrom(model: ProductVariantNetModel): ProductVariantRepoModel =
        with(model) {
            ProductVariantRepoModel(
                id = id,
                productId = productId,
                inventoryItemId = inventoryItemId,
                title = title,
                sku = sku,
                price = priceMapper.mapFrom(price),
                isTaxable = isTaxable,
                grams = grams,
                weight = weight,
                weightUnit = weightUnit,
                inventoryQuantity = inventoryQuantity,
                discount = discount?.let { discountMapper.toRepoDiscount(it) },
                cartQuantity = cartQuantity ?: 1,
                totalDiscount = totalDiscount?.let {
                    discountMapper.toRepoDiscount(it)
                }
            )
        }
}
