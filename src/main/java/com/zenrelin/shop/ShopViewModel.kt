/*
 * Holds the shop screen's state and loads its data through RxJava streams that surface as
 * LiveData. refreshShopData starts three independent subscriptions, for products, user and cards,
 * each doing its work on ioScheduler and delivering on computationScheduler. Product results go to
 * RefreshShopListAction, wrapped in an ActionWrapper. Shipping and payment flags are mapped from
 * the user and card streams, then merged with the force-disable predicate into the one-tap
 * availability flag. The snap positions of the two carousels are kept through the savedState
 * delegate.
 */
package com.zenrelin.shop

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.toLiveData

import com.zenrelin.data.shop.impl.ShopRepositoryImpl
import com.zenrelin.data.shop.model.response.ShopResponseRepoModel
import com.zenrelin.data.user.impl.ActionWrapper
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.ui.ext.mediatorLiveData
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.savedState
import com.zenrelin.ui.viewModels.subscribe
import com.zenrelin.ui.viewModels.subscribeFlowable

import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler

import cards.CardRepository

class ShopViewModel(
    isOneTapOrderForceDisabledPredicate: () -> Boolean,
    private val shopRepository: ShopRepositoryImpl,
    val userRepository: UserRepository,
    private val cardRepository: CardRepository,
    private val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    savedStateHandle: SavedStateHandle,
) : SavedStateViewModel(savedStateHandle) {

    /**
     * Both positions start at 0 and are read and written through the savedState delegate of the
     * base class, not plain fields.
     */
    var currentGelSnapPosition: Int by savedState(0)
    var currentDeviceSnapPosition: Int by savedState(0)

    private val productsLiveData = MutableLiveData<List<Any>>()

    val refreshingLiveData = MutableLiveData<Boolean>()
    internal val errorLiveData = MutableLiveData<String?>(null)

    val shopResponseLiveData = MutableLiveData(ShopResponseRepoModel())

    /**
     * Kotlin initializes properties in declaration order, so the LiveData fields above are already
     * set when ContentStateUpdate receives this, while those declared below are still null.
     */
    val contentStateLiveData = MediatorLiveData<Any>().apply(ContentStateUpdate(this))

    /**
     * LATEST backpressure keeps only the newest mapped value when the LiveData side lags, and
     * toLiveData holds the subscription only while the LiveData has observers.
     */
    val hasShippingDataLiveData =
        userRepository.userObservable().map(
            ActionWrapper(27, HasShippingDataMapper),
        ).toFlowable(BackpressureStrategy.LATEST)
    .toLiveData()

    val hasPaymentMethodLiveData =
        cardRepository.getCardList(false).map(
            ActionWrapper(28, HasPaymentMethodMapper),
        ).toFlowable(BackpressureStrategy.LATEST)
    .toLiveData()

    /**
     * The two sources are declared above, so both are non-null when handed to the mediator
     * together with the predicate that can force the flag off.
     */
    val isOneTapOrderAvailableLiveData = mediatorLiveData(
        arrayOf(hasShippingDataLiveData,
        hasPaymentMethodLiveData),
        OneTapOrderAvailableCombiner(
            isOneTapOrderForceDisabledPredicate,
            this,
        ),
    )

    /**
     * The three calls run with no ordering between them, and each is registered under its own
     * string key.
     */
    fun refreshShopData() {
        subscribeFlowable(
            shopRepository
                .getProducts()
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler),
            "shop_products",
            ActionWrapper(26, RefreshShopListAction(this)),
        )

        subscribe(
            userRepository
                .refreshUser()
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler),
            "refresh_user",
        )

        subscribe(
            cardRepository
                .getCardList(true)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler),
            "refresh_card_list",
        )
    }
}
