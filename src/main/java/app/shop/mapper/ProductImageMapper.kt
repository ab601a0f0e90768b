/*
 * Copies image id, width, height and source field for field between the repository and network
 * models, with no defaults or validation in either direction.
 */
package app.shop.mapper

import com.zenrelin.data.shop.model.product.ProductImageRepoModel
import com.zenrelin.data.shop.net.model.product.ProductImageNetModel
import mapping.Mapper

class ProductImageMapper : Mapper<ProductImageRepoModel, ProductImageNetModel>() {
    override fun mapTo(model: ProductImageRepoModel): ProductImageNetModel = with(model) {
        ProductImageNetModel(
            id = id,
            width = width,
            height = height,
            src = src
        )
    }

    override fun mapFrom(model: ProductImageNetModel): ProductImageRepoModel = with(model) {
        ProductImageRepoModel(
            id = id,
            width = width,
            height = height,
            src = src
        )
    }
}
