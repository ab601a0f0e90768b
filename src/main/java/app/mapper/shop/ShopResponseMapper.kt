/*
 * Maps the shop's product list response between network and repository models by passing each
 * product through ProductMapper, keeping order and count. No other field is carried.
 */
package app.mapper.shop

import app.mapper.Mapper
import app.shop.mapper.ProductMapper
import com.zenrelin.data.shop.model.response.ShopResponseRepoModel
import com.zenrelin.data.shop.net.model.response.ShopResponseNetModel

class ShopResponseMapper(
    private val productRepoNetModelMapper: ProductMapper
) : Mapper<ShopResponseRepoModel, ShopResponseNetModel>() {

    /**
     * An empty product list maps to an empty list, and each element's conversion rules come
     * entirely from ProductMapper.
     */
    override fun toRepoModel(model: ShopResponseNetModel) = ShopResponseRepoModel(
        products = model.products.map {
            productRepoNetModelMapper.toRepoModel(it)
        }
    )

    override fun toNetModel(model: ShopResponseRepoModel) = ShopResponseNetModel(
        products = model.products.map {
            productRepoNetModelMapper.toNetModel(it)
        }
    )
}
