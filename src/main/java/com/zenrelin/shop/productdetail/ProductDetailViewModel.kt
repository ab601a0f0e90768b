package com.zenrelin.shop.productdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.toLiveData

import card.CardRepository

import com.zenrelin.data.stripe.model.Card
import com.zenrelin.data.stripe.model.CardId
import com.zenrelin.data.user.model.User
import com.zenrelin.ui.ext.mediatorLiveData
import com.zenrelin.ui.viewModels.SavedStateViewModel

import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler

import java.util.Locale

import user.UserRepository

/**
 * Offers one-tap ordering only when shipping data is complete, a default card is set and the
 * force-disable predicate returns false.
 */
class ProductDetailViewModel(
    // Condition that must be tested to make one tap order available
    isOneTapOrderForceDisabledPredicate: () -> Boolean,
    private val userRepository: UserRepository,
    private val cardRepository: CardRepository,
    computationScheduler: Scheduler,
    ioScheduler: Scheduler,
    savedStateHandle: SavedStateHandle) : SavedStateViewModel(savedStateHandle) {

    // Live data indicating whether one tap ordering is available
    val isOneTapOrderAvailableLiveData: MediatorLiveData<Boolean>

    /**
     * A US address also needs a state; other countries do not. The combiner reads it[0] as
     * shipping data and it[1] as payment, so the arrayOf order must stay. The force-disable
     * predicate is only called when the combiner runs, so a change in it shows up after the next
     * emission from either source. LATEST keeps only the newest value when the observer lags.
     */
    init {
        // Predicate indicating whether user has complete shipping data
        val userHasShippingDataPredicate: (User) -> Boolean = {
            val country = it.shippingAddress.country
            val state = it.shippingAddress.state
            val m = country != null && it.shippingAddress.city != null && it.shippingAddress.addressLine1 != null &&
                    it.shippingAddress.postalCode != null && it.phoneNumber != null
            if (country == Locale.US.country)
                m && state != null
            else
                m
        }
        // Observable indicating whether user has sufficient profile data
        val userOneTapDataAvailableObservable = userRepository.userObservable()
            .map(userHasShippingDataPredicate)
            .distinct()

        // Live data reflecting user shipping data changes
        val userOneTapDataAvailableSource = userOneTapDataAvailableObservable.toFlowable(BackpressureStrategy.LATEST).toLiveData()

        // Predicate indicating whether user has default payment method
        val userHasPaymentMethodPredicate: (Pair<Card, CardId>) -> Boolean = { it.second.getValue() != null }

        // Observable indicating whether user has payment method
        val userPaymentMethodAvailableObservable = cardRepository
            .defaultCardObservable()
            .map(userHasPaymentMethodPredicate)
            .distinct()

        // Live data reflecting payment method changes
        val userPaymentMethodAvailableSource = userPaymentMethodAvailableObservable.toFlowable(BackpressureStrategy.LATEST).toLiveData()

        // Determine whether user has payment method and data
        val isOneTapOrderAvailableSource: (Array<() -> Boolean>) -> Boolean = {
            val notForceDisabled = !isOneTapOrderForceDisabledPredicate()
            val userHasOneTapData = it[0]()
            val userOneTapPaymentMethodAvailable = it[1]()
            userHasOneTapData && userOneTapPaymentMethodAvailable && notForceDisabled
        }

        // Determine whether one order is available based on payment and data implictly reacting to changes
        isOneTapOrderAvailableLiveData = mediatorLiveData(arrayOf(userOneTapDataAvailableSource, userPaymentMethodAvailableSource), isOneTapOrderAvailableSource)


        // Force update user object / customer id
        userRepository
            .refreshUser()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe("refresh_user")

        // Both refreshes subscribe on the IO scheduler and deliver on the computation scheduler;
        // their results are not read here.
        cardRepository
            .cardListObservable()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe("refresh_card_list")
    }
}
