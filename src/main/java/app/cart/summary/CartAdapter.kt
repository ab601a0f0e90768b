/*
 * Shows a shopping cart as a RecyclerView list. submitCart turns a cart response into rows: the
 * products, then the promo-code input, then a summary; with no products it shows a single
 * placeholder row instead. getItemViewType sends each row to a provider by the row's class.
 * submitCart reads promoCodeInput and subtotalPrice when it builds the rows, so they must be set
 * before the call for new values to show. Attaching the adapter to a RecyclerView fills an empty
 * list and adds a snap helper.
 */
package app.cart.summary

import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.cart.adapter.itemprovider.CartEmptyItemProvider
import com.zenrelin.cart.adapter.itemprovider.CartProductItemProvider
import com.zenrelin.cart.adapter.itemprovider.CartPromoCodeInputItemProvider
import com.zenrelin.cart.adapter.itemprovider.CartSummaryItemProvider
import com.zenrelin.cart.common.CartViewModel.PromoCodeInputModel
import com.zenrelin.data.shop.model.product.ProductPriceRepoModel
import com.zenrelin.data.shop.model.product.ProductRepoModel
import com.zenrelin.data.shop.model.response.CartDiscountResponseRepoModel
import com.zenrelin.ui.adapter.list.MultiItemAdapter
import placeholder.EmptyItem
import snap.ItemSnapHelper

internal class CartAdapter(
    val productItemProvider: CartProductItemProvider,
    val summaryItemProvider: CartSummaryItemProvider,
    val promoCodeInputItemProvider: CartPromoCodeInputItemProvider,
    val emptyItemProvider: CartEmptyItemProvider,
) : MultiItemAdapter(
        setOf(
            productItemProvider,
            summaryItemProvider,
            promoCodeInputItemProvider,
            emptyItemProvider,
        ),
    ) {
    /**
     * This object is placed in the list as the promo row, and its discount feeds the summary row,
     * so reassign it before calling submitCart.
     */
    var promoCodeInput = PromoCodeInputModel()
    /**
     * The subtotal starts at an amount of 0.0 until it is replaced.
     */
    var subtotalPrice =
        ProductPriceRepoModel(
            amount = 0.0,
        )

    /**
     * Any row that is not one of these four classes throws NotImplementedError, so every item
     * given to setData must match one of these branches.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is EmptyItem -> emptyItemProvider.itemViewType
            is SummaryModel -> summaryItemProvider.itemViewType
            is PromoCodeInputModel -> promoCodeInputItemProvider.itemViewType
            is ProductRepoModel -> productItemProvider.itemViewType

            else ->
                throw NotImplementedError(
                    "Must implement other types",
                )
        }

    /**
     * For example, two products give four rows: product, product, promo input, summary. A response
     * with no products gives one EmptyItem row.
     */
    fun submitCart(cartResponse: CartDiscountResponseRepoModel) {
        setData(
            ArrayList<Any>().apply {
                if (cartResponse.products.isNotEmpty()) {
                    addAll(cartResponse.products)
                    add(promoCodeInput)
                    add(
                        SummaryModel(
                            discount = promoCodeInput.discount,
                            subtotalPrice = subtotalPrice,
                        ),
                    )
                }

                // The list can only be empty here when the products list was empty, so the
                // placeholder is always the only row.
                if (isEmpty()) {
                    add(EmptyItem)
                }
            },
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        disableLayoutAnimation()
        recyclerView.setHasFixedSize(true)
        // With no items yet, a default response is submitted so the list has rows to show before
        // real data arrives.
        if (items.isNullOrEmpty()) {
            submitCart(CartDiscountResponseRepoModel())
        }
        recyclerView.itemAnimator = null

        // The snap helper is added only when no fling listener is set, so attaching the adapter
        // again does not add a second one.
        if (recyclerView.onFlingListener == null) {
            ItemSnapHelper().attachToRecyclerView(recyclerView)
            recyclerView.smoothScrollBy(1, 1)
        }
    }
}
