/*
 * A multi-item adapter with a single provider. Every position reports that provider's view type,
 * and setProducts passes the list unchanged to the base adapter's setData.
 */
package adapter

import com.zenrelin.checkout.common.adapter.itemprovider.ProductPreviewItemProvider
import com.zenrelin.data.shop.model.product.ProductRepoModel
import com.zenrelin.ui.adapter.list.MultiItemAdapter

/** The products of a cart or an order, one preview row each. */
class ProductPreviewAdapter(
    val productItemProvider: ProductPreviewItemProvider
) : MultiItemAdapter(setOf(productItemProvider)) {

    override fun getItemViewType(position: Int): Int = productItemProvider.itemViewType

    fun setProducts(products: List<ProductRepoModel>) = setData(products)
}
