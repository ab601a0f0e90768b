/*
 * Converts the cart discount response between network and repository models. Every product goes
 * through ProductMapper, and the optional discount goes through ProductDiscountMapper's
 * toRepoDiscount and toNetDiscount rather than its Mapper methods.
 */
package app.mapper.shop

import app.mapper.Mapper
import app.shop.mapper.ProductDiscountMapper
import app.shop.mapper.ProductMapper
import com.zenrelin.data.shop.model.response.CartDiscountResponseRepoModel
import com.zenrelin.data.shop.net.model.response.CartDiscountResponseNetModel

class CartDiscountResponseMapper(
    private val productRepoNetModelMapper: ProductMapper,
    private val discountRepoNetModelMapper: ProductDiscountMapper
) : Mapper<CartDiscountResponseRepoModel, CartDiscountResponseNetModel>() {

    /**
     * Products keep their order, and an empty list maps to an empty list. A null discount skips
     * the discount mapper and stays null in either direction.
     */
    override fun toRepoModel(model: CartDiscountResponseNetModel) = CartDiscountResponseRepoModel(
        products = model.products.map {
            productRepoNetModelMapper.toRepoModel(it)
        },
        discount = model.discount?.let { discountRepoNetModelMapper.toRepoDiscount(it) }
    )

    override fun toNetModel(model: CartDiscountResponseRepoModel) = CartDiscountResponseNetModel(
        products = model.products.map {
            productRepoNetModelMapper.toNetModel(it)
        },
        discount = model.discount?.let { discountRepoNetModelMapper.toNetDiscount(it) }
    )
}
