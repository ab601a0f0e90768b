/*
 * Observer whose behavior depends on kind. Kind 0 takes a pair of discount and discount response,
 * and any other kind takes a product. For kind 0, an empty response clears the network cart and
 * resets the promo input. Otherwise the first arriving discount is stored as calculateWith, and
 * onPromoCodeApplied is called. For other kinds, a null product switches the cart to the
 * false-source and regular live data, and a non-null product switches it to the true-source and
 * oneTapOrder live data. Empty default models fill in where a source has no value.
 */
package com.zenrelin.cart.common

import androidx.lifecycle.Observer
import com.zenrelin.data.shop.model.product.ProductDiscountRepoModel
import com.zenrelin.data.shop.model.product.ProductRepoModel
import com.zenrelin.data.shop.model.response.CartDiscountResponseRepoModel
import com.zenrelin.ui.viewModels.setLiveValue

class CartLiveDataObserver(
    private val viewModel: CartViewModel,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(any: Any?) {
        when (kind) {
            0 -> {
                // Unchecked destructuring cast: a value that is not a Pair throws
                // ClassCastException.
                val (discount, discountResponse) = any as Pair<ProductDiscountRepoModel?, CartDiscountResponseRepoModel?>
                val products = discountResponse?.products
                val promoCodeInput = viewModel.promoCodeInputLiveData
                // Covers both a null response and a response with no products.
                if (products.isNullOrEmpty()) {
                    viewModel.networkCartLiveData.setLiveValue(null)
                    promoCodeInput.setLiveValue(CartViewModel.PromoCodeInputModel())
                } else {
                    // Acts only while calculateWith is unset, so onPromoCodeApplied runs once
                    // until the input is reset. The !! requires promoCodeInputLiveData to hold a
                    // value.
                    if (discount != null && (promoCodeInput.value!!).calculateWith == null) {
                        promoCodeInput.value =
                            (promoCodeInput.value!!).copy(calculateWith = discount, isLoading = false)
                        viewModel.onPromoCodeApplied()
                    }
                }
            }
            else -> {
                val product = any as ProductRepoModel?
                val promoCodeInput = viewModel.promoCodeInputLiveData
                val discountResponse = viewModel.discountLiveData
                // A null product, from a null value, selects the regular sources; any product
                // selects the one-tap-order ones.
                when (product) {
                    null -> {
                        // If the source has no value, a fresh empty model is used instead.
                        promoCodeInput.setLiveValue(viewModel.promoCodeFalseSource.value ?: CartViewModel.PromoCodeInputModel())
                        discountResponse.setLiveValue(viewModel.discountFalseSource.value ?: CartDiscountResponseRepoModel())
                        viewModel.pendingCartLiveData.setLiveValue(viewModel.regularPendingCartLiveData.value)
                        viewModel.networkCartLiveData.setLiveValue(viewModel.regularNetworkCartLiveData.value)
                    }
                    else -> {
                        promoCodeInput.setLiveValue(viewModel.promoCodeTrueSource.value ?: CartViewModel.PromoCodeInputModel())
                        discountResponse.setLiveValue(viewModel.discountTrueSource.value ?: CartDiscountResponseRepoModel())
                        viewModel.pendingCartLiveData.setLiveValue(viewModel.oneTapOrderPendingCartLiveData.value)
                        viewModel.networkCartLiveData.setLiveValue(viewModel.oneTapOrderNetworkCartLiveData.value)
                    }
                }
            }
        }
    }
}
