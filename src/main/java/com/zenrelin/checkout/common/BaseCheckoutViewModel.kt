/*
 * Holds the checkout state for one cart as LiveData: the user stream gives the tax rate and
 * shipping address, the cart gives the subtotal, and the default card stream gives the payment
 * method. These combine into a total, an order-allowed flag and a preview of the confirm order
 * data. requestOrGetConfirmOrderData hands that preview to a callback on uiScheduler, refreshing
 * the user and cards first when it is not ready. placeOrder sends the cart lines and promo code to
 * the shop repository and posts summary, haptic and error events. updateCartProduct sets the cart.
 */
package com.zenrelin.checkout.common

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import kotlinx.parcelize.Parcelize
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import cards.CardRepository
import com.stripe.android.model.CardBrand
import app.api.error.mapToError
import com.zenrelin.commonKotlin.model.error.ApiErrorResponse
import com.zenrelin.data.shop.impl.ShopRepositoryImpl
import com.zenrelin.data.shop.model.product.ProductRepoModel
import com.zenrelin.data.shop.model.response.CartDiscountResponseRepoModel
import com.zenrelin.data.shop.model.response.OrderResponseRepoModel
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.mediatorLiveData
import com.zenrelin.ui.viewModels.NoOpObserver
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.setLiveValue
import com.zenrelin.ui.viewModels.subscribeFlowable
import com.zenrelin.ui.viewModels.subscribeTracked
import com.zenrelin.ui.viewModels.updateValue
import event.Event
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Scheduler as n_2
import io.reactivex.functions.BiFunction
import result.ConfigResultFailure
import result.ConfigResultSuccess
import viewstate.ContentState
import viewstate.LoadingState
import viewstate.ViewState
import com.zenrelin.data.user.model.user.UserRepository

open class BaseCheckoutViewModel(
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
    /**
     * Converted with BackpressureStrategy.LATEST, so only the newest user is kept if emissions
     * outpace the LiveData.
     */
    val userLiveData = userRepository.userObservable().toFlowable(BackpressureStrategy.LATEST).toLiveData()
    val cartLiveData: MutableLiveData<CartDiscountResponseRepoModel> = MutableLiveData(CartDiscountResponseRepoModel())
    val taxRateLiveData = userLiveData.map { it.address.taxRate }
    /**
     * Sums each product's totalQuantityPrice.targetPrice; null when the cart has no product list,
     * zero when the list is empty.
     */
    val subtotalPriceLiveData = cartLiveData.map { cartProduct -> cartProduct.products?.sumOf { it.totalQuantityPrice.targetPrice } }
    /**
     * Null until both the subtotal and the tax rate are set; otherwise the subtotal plus
     * computeTaxPrice of that rate and subtotal.
     */
    val totalPriceLiveData =
        mediatorLiveData(taxRateLiveData, subtotalPriceLiveData) {
            subtotalPriceLiveData.value?.let { subtotal ->
                taxRateLiveData.value?.let { taxRate -> subtotal + computeTaxPrice(taxRate, subtotal) }
            }
        }
    val totalPriceFormattedLiveData = totalPriceLiveData.map { it?.toCurrencyFormatted() }

    // Named apart from CheckoutViewModel.shippingInfoFormattedLiveData (null without the required
    // shipping info): an override would still be unset while this constructor reads it.
    val shippingAddressFormattedLiveData = userLiveData.map { it.shippingInfoFormatted }
    /**
     * distinctUntilChanged keeps user updates that leave the flag unchanged from recomputing
     * canPlaceOrderLiveData and the preview.
     */
    val hasRequiredShippingInfoLiveData =
        userLiveData.map { user -> user.hasRequiredShippingInfo }.distinctUntilChanged()

    /**
     * A default card with an empty id maps to null, which canPlaceOrderLiveData treats as no
     * payment method.
     */
    val selectedCardLiveData =
        cardRepository.defaultCardObservable().toFlowable(BackpressureStrategy.LATEST).toLiveData()
            .map { it.takeIf { it.id.isNotEmpty() }?.let { card -> CardInfo.fromCardRepoModel(card) } }.distinctUntilChanged()

    val placingOrderLiveData = MutableLiveData<Boolean>()
    val confirmOrderErrorLiveData = MutableLiveData<Event<ConfigResultFailure>?>()
    val placeOrderInProgressLiveData = MutableLiveData<Boolean>()

    val contentLoadingLiveData = MutableLiveData<Boolean>()

    /**
     * True while either the confirm order data is being fetched or an order is being placed.
     */
    val shouldShowLoadingLiveData =
        mediatorLiveData(placingOrderLiveData, placeOrderInProgressLiveData) {
            placingOrderLiveData.value == true || placeOrderInProgressLiveData.value == true
        }
    /**
     * Ordering needs all three: a non-empty product list, a selected card and the required
     * shipping info; a null value in any source counts as false.
     */
    val canPlaceOrderLiveData =
        mediatorLiveData(cartLiveData, selectedCardLiveData, hasRequiredShippingInfoLiveData) {
            cartLiveData.value?.products?.isNotEmpty() == true
                    && selectedCardLiveData.value != null
                    && hasRequiredShippingInfoLiveData.value == true
        }

    val previewConfirmOrderDataLiveData =
        mediatorLiveData(
            cartLiveData,
            totalPriceLiveData,
            hasRequiredShippingInfoLiveData,
            shippingAddressFormattedLiveData,
            totalPriceFormattedLiveData,
            selectedCardLiveData
        ) {

            // canPlaceOrderLiveData is read but not a source here, so this recomputes only when a
            // listed source changes. Emits null whenever ordering is not allowed, and while the
            // total or the address of a changed cart or user is not mapped yet (a change reaches
            // this before the values mapped from it).
            if (canPlaceOrderLiveData.value == true && totalPriceFormattedLiveData.value != null &&
                shippingAddressFormattedLiveData.value != null) {
                val model = ConfirmOrderDataModel(
                    totalPriceFormattedLiveData.value!!,
                    selectedCardLiveData.value!!.brand.icon,
                    shippingAddressFormattedLiveData.value!!,
                    selectedCardLiveData.value!!.last4Formatted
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

    val placeOrderResultLiveData = MutableLiveData<Event<OrderSummaryDataModel>?>()

    /** An order the backend refused for its promo code (codes 3016..3050). */
    val invalidPromoCodeEvent = MutableLiveData<Event<Unit>?>()

    val hapticFeedbackLiveData = MutableLiveData<Event<HapticFeedbackType>?>()

    /**
     * Null or false in contentLoadingLiveData both give ContentState.
     */
    val contentStateLiveData =
        mediatorLiveData<ViewState>(contentLoadingLiveData) {
            if (contentLoadingLiveData.value == true) {
                LoadingState
            } else {
                ContentState(Unit)
            }
        }

    /**
     * MediatorLiveData only listens to its sources while it has an active observer, so these no-op
     * observers keep the values current for the direct .value reads in
     * requestOrGetConfirmOrderData and placeOrder.
     */
    init {
        canPlaceOrderLiveData.observeTracked(NoOpObserver())
        previewConfirmOrderDataLiveData.observeTracked(NoOpObserver())
        contentStateLiveData.observeTracked(NoOpObserver())
    }

    /**
     * Starts a user refresh and a forced card list fetch as soon as the view model is created,
     * with work on ioScheduler and results handled on computationScheduler.
     */
    init {
        subscribeFlowable(
            (userRepository as UserRepositoryImpl).refreshUser()
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler),
            "refresh_user"
        )
        subscribeFlowable(
            cardRepository.getCardList(true)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler),
            "refresh_card_list"
        )
    }

    /**
     * Returns at once while a previous order is still marked in progress.
     */
    fun placeOrder() {
        if (placeOrderInProgressLiveData.value == true) {
            return
        }
        // Each cart product becomes a Triple of id, variantId and cartQuantity, passed as varargs;
        // with two products two triples are sent, and with no cart or no products an empty array
        // is sent.
        val placeOrder = shopRepository
            .placeOrder(
                cartLiveData.value?.discount?.promoCode,
                *cartLiveData.value?.products?.map { product -> Triple(product.id, product.variantId, product.cartQuantity) }?.toTypedArray()
                    ?: arrayOf()
            ).subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        // Set before subscribing, and reset in the result handler before the result is examined.
        placeOrderInProgressLiveData.postValue(true)
        subscribeTracked(placeOrder, "place_order") { result ->
            placeOrderInProgressLiveData.postValue(false)
            when (result) {
                is ConfigResultSuccess<*> -> {
                    // The success value is cast to OrderResponseRepoModel.
                    val order = (result.value as OrderResponseRepoModel).order
                    // The card and address are read when the result arrives; with no card the
                    // summary gets icon 0 and an empty last-four text, and a missing address
                    // becomes an empty string.
                    val card = selectedCardLiveData.value
                    hapticFeedbackLiveData.postValue(Event(HapticFeedbackType.SUCCESS))
                    placeOrderResultLiveData.postValue(
                        Event(
                            OrderSummaryDataModel(
                                order.id,
                                order.name,
                                order.priceSummary.total.targetPrice.toCurrencyFormatted(),
                                shippingAddressFormattedLiveData.value.orEmpty(),
                                card?.brand?.icon ?: 0,
                                card?.last4Formatted.orEmpty()
                            )
                        )
                    )
                }
                is ConfigResultFailure -> {
                    hapticFeedbackLiveData.postValue(Event(HapticFeedbackType.ERROR))
                    // A failure whose throwable is an ApiErrorResponse that mapToError maps to a
                    // non-null value goes to invalidPromoCodeEvent; every other failure goes to
                    // placeOrderErrorLiveData.
                    if ((result.throwable as? ApiErrorResponse)?.mapToError() != null) invalidPromoCodeEvent.postValue(Event(Unit))
                    else placeOrderErrorLiveData.postValue(Event(result))
                }
                else -> Unit
            }
        }
    }

    /**
     * placingOrderLiveData stays true and any earlier confirm error is cleared until
     * finishConfirmOrder runs.
     */
    fun requestOrGetConfirmOrderData(callback: (confirmOrderData: ConfirmOrderDataModel?, error: ConfigResultFailure?) -> Unit) {
        placingOrderLiveData.updateValue(true)
        confirmOrderErrorLiveData.updateValue(null)

        // A ready preview is returned at once, without any network call.
        previewConfirmOrderDataLiveData.value?.let {
            finishConfirmOrder(this, callback, it, null)
        } ?: run {
            // An empty cart is reported as a failure instead of fetching, since the preview can
            // never be built without products.
            if (cartLiveData.value?.products.isNullOrEmpty()) {
                finishConfirmOrder(this, callback, null, ConfigResultFailure(Throwable("No products added.")))
            } else {
                // Refreshes the user and the card list before reading the confirm order data again.
                val requestOrGetConfirmOrderData =
                    Observable.combineLatest(
                        (userRepository as UserRepositoryImpl).refreshUser()
                            .subscribeOn(ioScheduler)
                            .observeOn(computationScheduler),
                        cardRepository
                            .getCardList(true)
                            .subscribeOn(ioScheduler)
                            .observeOn(computationScheduler),
                        BiFunction<Any, Any, Unit> { _, _ -> }
                    )

                // combineLatest first emits once both refreshes have emitted and again on later
                // emissions of either; each time the callback gets the current preview, which can
                // still be null if ordering is not allowed.
                subscribeTracked(requestOrGetConfirmOrderData, "preview_confirm_order") {
                    finishConfirmOrder(this, callback, previewConfirmOrderDataLiveData.value, null)
                }
            }
        }
    }


    /**
     * Every path of requestOrGetConfirmOrderData ends here: the loading flag is cleared, the error
     * becomes an event or null, and the callback is scheduled on uiScheduler whatever thread
     * called this.
     */
    private fun finishConfirmOrder(
        viewModel: BaseCheckoutViewModel,
        callback: (
            confirmOrderData: ConfirmOrderDataModel?,
            error: ConfigResultFailure?
        ) -> Unit,
        confirmOrderData: ConfirmOrderDataModel?,
        error: ConfigResultFailure?
    ) {
        viewModel.placingOrderLiveData.updateValue(false)
        viewModel.confirmOrderErrorLiveData.updateValue(error?.let { Event(it) })
        viewModel.uiScheduler.scheduleDirect(Runnable {
            callback(confirmOrderData, error)
        })
    }

    /**
     * Replaces the whole cart with this one product, with each variant's cartQuantity set to 1 and
     * the product's own discount as the cart discount; a product with three variants gives one
     * cart line whose three variants each have quantity 1.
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

    @Parcelize
    data class ConfirmOrderDataModel(
        val totalPriceFormatted: String,
        val paymentMethodDrawableResId: Int,
        val shippingAddressFormatted: String,
        val paymentMethodLast4Formatted: String
    ) : Parcelable

    /** What the order summary shows of a placed order. */
    @Parcelize
    data class OrderSummaryDataModel(
        val orderId: Long,
        val nameFormatted: String,
        val totalPriceFormatted: String,
        val shippingAddressFormatted: String,
        val paymentMethodDrawableResId: Int,
        val paymentMethodLast4Formatted: String
    ) : Parcelable
}
