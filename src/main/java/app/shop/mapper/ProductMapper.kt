/*
 * Converts whole products between repository and network models, delegating the image list and
 * variant list to the injected image and variant mappers, which in turn handle prices and
 * discounts. The single main image is copied inline instead of through imageMapper, and it stays
 * null when absent. The product type travels as its key and is restored with ProductType.get.
 * Network data with a null image list becomes an empty list in the repository model.
 */
package app.shop.mapper

import com.zenrelin.data.shop.model.product.ProductImageRepoModel
import com.zenrelin.data.shop.model.product.ProductRepoModel
import com.zenrelin.data.shop.model.product.ProductType
import com.zenrelin.data.shop.net.model.product.ProductImageNetModel
import com.zenrelin.data.shop.net.model.product.ProductNetModel
import mapping.Mapper

class ProductMapper(
    val variantMapper: ProductVariantMapper,
    val imageMapper: ProductImageMapper
) : Mapper<ProductRepoModel, ProductNetModel>() {
    /**
     * The mapTo and mapFrom overrides delegate to the named overrides below, so both entry points
     * produce identical results.
     */
    override fun mapTo(model: ProductRepoModel): ProductNetModel = toNetModel(model)
    override fun mapFrom(model: ProductNetModel): ProductRepoModel = toRepoModel(model)

    override fun toNetModel(model: ProductRepoModel) =
        with(model) {
            ProductNetModel(
                id = id,
                title = title,
                description = description,
                htmlDescription = htmlDescription,
                image = image?.let {
                    ProductImageNetModel(
                        id = it.id,
                        width = it.width,
                        height = it.height,
                        src = it.src
                    )
                },
                images = imageMapper.mapToList(images),
                productType = productType.key,
                variants = variantMapper.mapToList(variants)
            )

        }

    override fun toRepoModel(model: ProductNetModel) =
        with(model) {
            ProductRepoModel(
                id = id,
                title = title,
                description = description,
                htmlDescription = htmlDescription,
                image = image?.let {
                    ProductImageRepoModel(
                        id = it.id,
                        width = it.width,
                        height = it.height,
                        src = it.src
                    )
                },
                images = images?.let { imageMapper.mapFromList(it.toList()) } ?: emptyList(),
                productType = ProductType.get(productType),
                variants = variantMapper.mapFromList(variants)
            )
        }
}
