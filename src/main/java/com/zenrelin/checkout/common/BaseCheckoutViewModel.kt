package com.zenrelin.checkout.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import cards.CardRepository
import com.zenrelin.data.shop.impl.ShopRepositoryImpl
import com.zenrelin.data.shop.model.product.ProductRepoModel
import com.zenrelin.data.shop.model.response.CartDiscountResponseRepoModel
import com.zenrelin.data.stripe.impl.CardRepositoryImpl
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.ui.ext.mapNotNullValues
import com.zenrelin.ui.ext.mediatorLiveData
import com.zenrelin.ui.viewModels.NoOpObserver
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.setLiveValue
import com.zenrelin.ui.viewModels.subscribeFlowable
import com.zenrelin.ui.viewModels.updateValue
import events.Event
import r8.f_2
import r8.n_2
import results.ConfigResultFailure
import users.UserRepository

internal open class BaseCheckoutViewModel(
    savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val shopRepository: ShopRepositoryImpl,
    val cardRepository: CardRepository,
    val computationScheduler: n_2,
    val ioScheduler: n_2,
    val uiScheduler: n_2
) : SavedStateViewModel(
    savedStateHandle
) {
    val userLiveData = (userRepository as UserRepositoryImpl).observeUser().mapNotNullValues().o().toLiveData()
    val cartLiveData: MutableLiveData<CartDiscountResponseRepoModel> = MutableLiveData(CartDiscountResponseRepoModel())
    val taxRateLiveData = userLiveData.map { it.taxRate }
    /**
     * Null when the cart has no product list; an empty list sums to 0.0, and prices 10.0 and 5.5
     * give 15.5.
     */
    val subtotalPriceLiveData = cartLiveData.map { cartProduct -> cartProduct.products?.sumOf { it.totalQuantityPrice.targetPrice } }
    val totalPriceLiveData =
        mediatorLiveData(taxRateLiveData, subtotalPriceLiveData) {
            // Stays null until both the subtotal and the tax rate have values.
            subtotalPriceLiveData.value?.let { subtotal ->
                taxRateLiveData.value?.let { taxRate -> subtotal + computeTaxPrice(taxRate, subtotal) }
            }
        }
    val totalPriceFormattedLiveData = totalPriceLiveData.map { it.toCurrencyFormatted() }

    val shippingInfoFormattedLiveData = userLiveData.map { it.shippingInfo.formatted }
    val hasRequiredShippingInfoLiveData =
        userLiveData.map { user -> user.shippingInfo.getVerificationResult() == UserShippingInfoVerificationResult.Ok }.distinctUntilChanged()

    val selectedCardLiveData =
        (cardRepository as CardRepositoryImpl).defaultCardObservable().o().toLiveData()
            .map { it.card?.let { card -> CardInfo.fromCardRepoModel(card) } }.distinctUntilChanged()

    val placingOrderLiveData = MutableLiveData<Boolean>()
    val confirmOrderErrorLiveData = MutableLiveData<Event<ConfigResultFailure>?>()
    val placeOrderInProgressLiveData = MutableLiveData<Boolean>()

    val contentLoadingLiveData = MutableLiveData<Boolean>()

    val shouldShowLoadingLiveData =
        mediatorLiveData(placingOrderLiveData, placeOrderInProgressLiveData) {
            // A null flag counts as false, so loading shows while either flag is true.
            placingOrderLiveData.value == true || placeOrderInProgressLiveData.value == true
        }
    val canPlaceOrderLiveData =
        mediatorLiveData(cartLiveData, selectedCardLiveData, hasRequiredShippingInfoLiveData) {
            // All three must hold; a null value in any source means ordering is not allowed.
            cartLiveData.value?.products?.isNotEmpty() == true
                    && selectedCardLiveData.value != null
                    && hasRequiredShippingInfoLiveData.value == true
        }

    val previewConfirmOrderDataLiveData =
        mediatorLiveData(
            cartLiveData,
            totalPriceLiveData,
            hasRequiredShippingInfoLiveData,
            shippingInfoFormattedLiveData,
            totalPriceFormattedLiveData,
            selectedCardLiveData
        ) {

            // canPlaceOrderLiveData is read but not a source here, so this recomputes only when a
            // listed source changes. Emits null whenever ordering is not allowed.
            if (canPlaceOrderLiveData.value == true) {
                val model = ConfirmOrderDataModel(
                    totalPriceLiveData.value!!,
                    totalPriceFormattedLiveData.value!!,
                    shippingInfoFormattedLiveData.value!!,
                    selectedCardLiveData.value!!
                )
                model
            } else {
                null
            }
        }

    val previewErrorLiveData =
        MutableLiveData<Event<ConfigResultFailure>?>()

    val placeOrderErrorLiveData =
        MutableLiveData<Event<ConfigResultFailure>?>()

    val placeOrderResultLiveData = MutableLiveData<Event<String?>?>()

    val contentStateLiveData =
        mediatorLiveData(contentLoadingLiveData) {
            if (contentLoadingLiveData.value == true) {
                ContentState.Loading()
            } else {
                ContentState.Active()
            }
        }

    /**
     * MediatorLiveData follows its sources only while observed, so these observers keep the values
     * current for direct reads such as the one in requestOrGetConfirmOrderData.
     */
    init {
        observeTracked(canPlaceOrderLiveData, NoOpObserver())
        observeTracked(previewConfirmOrderDataLiveData, NoOpObserver())
        observeTracked(contentStateLiveData, NoOpObserver())
    }

    /**
     * Refreshes the user and the card list once when the view model is created.
     */
    init {
        subscribeFlowable(
            (userRepository as UserRepositoryImpl).refreshUser()
                .n(ioScheduler)
                .i(computationScheduler),
            "refresh_user"
        )
        subscribeFlowable(
            cardRepository.refreshCardList()
                .n(ioScheduler)
                .i(computationScheduler),
            "refresh_card_list"
        )
    }

    fun placeOrder() {
        // Returns without placing anything while an order is flagged as in progress.
        if (placeOrderInProgressLiveData.value == true) {
            return
        }
        // With no cart, no products are sent; the promo code is null when the cart has no
        // discount. Each product becomes id, variant id and quantity.
        val placeOrder = shopRepository
            .placeOrder(
                cartLiveData.value?.discount?.promoCode,
                *cartLiveData.value?.products?.map { product -> Triple(product.id, product.variantId, product.cartQuantity) }?.toTypedArray()
                    ?: arrayOf()
            ).n(ioScheduler)
            .i(computationScheduler)
        subscribeTracked(placeOrder, "place_order") { placeOrderResultLiveData.updateValue(Event(it)) }
    }

    fun requestOrGetConfirmOrderData(callback: (confirmOrderData: ConfirmOrderDataModel?, error: ConfigResultFailure?) -> Unit) {
        // The flag is raised and the old error cleared before any path; finishConfirmOrder lowers
        // it on every path.
        placingOrderLiveData.updateValue(true)
        confirmOrderErrorLiveData.updateValue(null)

        // Cached preview data is used at once; otherwise an empty cart fails without any request.
        previewConfirmOrderDataLiveData.value?.let {
            finishConfirmOrder(this, callback, it, null)
        } ?: run {
            if (cartLiveData.value?.products.isNullOrEmpty()) {
                finishConfirmOrder(this, callback, null, ConfigResultFailure(Throwable("No products added.")))
            } else {
                // Refreshes the user and the card list before reading the confirm order data again.
                val requestOrGetConfirmOrderData =
                    f_2.a(
                        (userRepository as UserRepositoryImpl).refreshUser()
                            .n(ioScheduler)
                            .i(computationScheduler),
                        cardRepository
                            .refreshCardList()
                            .n(ioScheduler)
                            .i(computationScheduler),
                        ListenerAdapter<Any, Any, Unit>({ _, _ -> }, 0)
                    )

                subscribeTracked(requestOrGetConfirmOrderData, "preview_confirm_order") {
                    // The preview may still be null after the refresh, and then the callback gets
                    // null data and a null error.
                    finishConfirmOrder(this, callback, previewConfirmOrderDataLiveData.value, null)
                }
            }
        }
    }


    private fun finishConfirmOrder(
        viewModel: BaseCheckoutViewModel,
        callback: (
            confirmOrderData: ConfirmOrderDataModel?,
            error: ConfigResultFailure?
        ) -> Unit,
        confirmOrderData: ConfirmOrderDataModel?,
        error: ConfigResultFailure?
    ) {
        // The flags are updated before the callback is handed to uiScheduler.
        viewModel.placingOrderLiveData.updateValue(false)
        viewModel.confirmOrderErrorLiveData.updateValue(error?.let { Event(it) })
        viewModel.uiScheduler.b(Runnable {
            callback(confirmOrderData, error)
        })
    }

    /**
     * Replaces the whole cart with this one product, sets every variant's quantity to 1 and keeps
     * the product's discount.
     */
    fun updateCartProduct(product: ProductRepoModel) {
        setLiveValue(
            cartLiveData,
            product.copy(
                variants = product.variants.map {
                    it.copy(cartQuantity = 1)
                }).let {
                CartDiscountResponseRepoModel(listOf(it), it.discount)
            }
        )
    }

    internal data class ConfirmOrderDataModel(
        val priceAmount: Double,
        val priceFormatted: String,
        val shippingInfoFormatted: String,
        val cardInfo: CardInfo
    )
}
