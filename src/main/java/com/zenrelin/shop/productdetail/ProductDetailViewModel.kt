package com.zenrelin.shop.productdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData

import cards.CardRepository

import com.zenrelin.data.stripe.model.card.CardRepoModel
import com.zenrelin.data.user.model.user.UserRepoModel as User
import com.zenrelin.ui.ext.filterLiveData as mediatorLiveData
import com.zenrelin.ui.viewModels.subscribe
import com.zenrelin.ui.viewModels.SavedStateViewModel

import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler

import java.util.Locale

import com.zenrelin.data.user.model.user.UserRepository

/**
 * Offers one-tap ordering only when shipping data is complete, a default card is set and the
 * force-disable predicate returns false.
 */
class ProductDetailViewModel(
    // Condition that must be tested to make one tap order available
    isOneTapOrderForceDisabledPredicate: () -> Boolean,
    val userRepository: UserRepository,
    private val cardRepository: CardRepository,
    computationScheduler: Scheduler,
    ioScheduler: Scheduler,
    savedStateHandle: SavedStateHandle) : SavedStateViewModel(savedStateHandle) {

    // Live data indicating whether one tap ordering is available
    val isOneTapOrderAvailableLiveData: MediatorLiveData<Boolean?>

    /**
     * A US address also needs a state; other countries do not. The combiner reads it[0] as
     * shipping data and it[1] as payment, so the arrayOf order must stay. The force-disable
     * predicate is only called when the combiner runs, so a change in it shows up after the next
     * emission from either source. LATEST keeps only the newest value when the observer lags.
     */
    init {
        // Predicate indicating whether user has complete shipping data
        val userHasShippingDataPredicate: (User) -> Boolean = {
            // The address model holds US addresses only (it has no country field).
            val country = Locale.US.country
            val state = it.address.state
            val m = country != null && it.address.city != null && it.address.address1 != null &&
                    it.address.postalCode != null && it.address.phone != null
            if (country == Locale.US.country)
                m && state != null
            else
                m
        }
        // Observable indicating whether user has sufficient profile data
        val userOneTapDataAvailableObservable = userRepository.userObservable()
            .map(userHasShippingDataPredicate)
            .distinctUntilChanged()

        // Live data reflecting user shipping data changes
        val userOneTapDataAvailableSource = userOneTapDataAvailableObservable.toFlowable(BackpressureStrategy.LATEST).toLiveData()

        // Predicate indicating whether user has default payment method
        val userHasPaymentMethodPredicate: (CardRepoModel) -> Boolean = { it.id.isNotEmpty() }

        // Observable indicating whether user has payment method
        val userPaymentMethodAvailableObservable = cardRepository
            .defaultCardObservable()
            .map(userHasPaymentMethodPredicate)
            .distinctUntilChanged()

        // Live data reflecting payment method changes
        val userPaymentMethodAvailableSource = userPaymentMethodAvailableObservable.toFlowable(BackpressureStrategy.LATEST).toLiveData()

        // Determine whether user has payment method and data
        val isOneTapOrderAvailableSource: (Boolean?, Array<LiveData<*>>) -> Boolean = { _, it ->
            val notForceDisabled = !isOneTapOrderForceDisabledPredicate()
            val userHasOneTapData = it[0].value == true
            val userOneTapPaymentMethodAvailable = it[1].value == true
            userHasOneTapData && userOneTapPaymentMethodAvailable && notForceDisabled
        }

        // Determine whether one order is available based on payment and data implictly reacting to changes
        isOneTapOrderAvailableLiveData = mediatorLiveData(arrayOf(userOneTapDataAvailableSource, userPaymentMethodAvailableSource), isOneTapOrderAvailableSource)


        // Force update user object / customer id
        subscribe(userRepository
            .refreshUser()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler),
            "refresh_user")

        // Both refreshes subscribe on the IO scheduler and deliver on the computation scheduler;
        // their results are not read here.
        subscribe(cardRepository
            .getCardList(true)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler),
            "refresh_card_list")
    }
}
