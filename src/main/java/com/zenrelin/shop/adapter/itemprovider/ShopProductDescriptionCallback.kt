/*
 * Opens the held product's detail screen when a link in its shop card description is tapped,
 * whatever the URL.
 */
package com.zenrelin.shop.adapter.itemprovider

import androidx.fragment.app.Fragment
import com.zenrelin.dashboard.ProductDetailAction
import com.zenrelin.data.shop.model.product.ProductRepoModel
import com.zenrelin.shop.ShopActionListener
import com.zenrelin.ui.ext.navigateToDirection

/**
 * A link tapped in a shop card's short description opens the product's detail, where the full
 * description and its links are.
 */
class ShopProductDescriptionCallback(
    private val provider: ShopProductItemProvider,
    private val product: ProductRepoModel,
) : (String) -> Unit {
    /**
     * Navigation runs from the shop fragment's parent. With no shop fragment, or a parent that is
     * not a ShopActionListener, the tap does nothing.
     */
    override fun invoke(url: String) {
        (provider.shopFragment?.parentFragment as? ShopActionListener)?.let {
            (it as Fragment).navigateToDirection(ProductDetailAction(product))
        }
    }
}
