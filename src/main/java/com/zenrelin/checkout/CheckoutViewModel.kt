package com.zenrelin.checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import cards.CardRepository
import com.zenrelin.checkout.info.CheckoutFillInfoType
import io.reactivex.Observable
import com.zenrelin.checkout.common.BaseCheckoutViewModel
import com.zenrelin.data.shop.impl.ShopRepositoryImpl
import io.reactivex.Scheduler as n_2
import com.zenrelin.data.user.model.user.UserRepository

class CheckoutViewModel(
    savedStateHandle: SavedStateHandle,
    userRepository: UserRepository,
    shopRepository: ShopRepositoryImpl,
    cardRepository: CardRepository,
    computationScheduler: n_2,
    ioScheduler: n_2,
    uiScheduler: n_2,
) : BaseCheckoutViewModel(
    savedStateHandle,
    userRepository,
    shopRepository,
    cardRepository,
    computationScheduler,
    ioScheduler,
    uiScheduler,
) {

    // START region: fields
    var isReady: Boolean = false
    var isLoaded: Boolean = false
    var isSubmitted: Boolean = false
    // END region: fields

    // START region: live-data
    val emailLiveData = userLiveData.map { it.email }

    /**
     * Emits null when hasRequiredShippingInfo is false, rather than a partial address.
     */
    val shippingInfoFormattedLiveData = userLiveData.map { user ->
        with(user) { shippingInfoFormatted.takeIf { hasRequiredShippingInfo } }
    }

    // Pair of the card brand icon and the masked last four digits
    val paymentMethodFormattedLiveData = selectedCardLiveData.map { card ->
        card?.brand?.icon to card?.last4?.let { "···· $it" }
    }
    // END region: live-data

    /** Asks for the shipping address form once the user turns out to have no required shipping info. */
    val fillInfoRequests: Observable<CheckoutFillInfoType> = userRepository.userObservable()
        .filter { !it.hasRequiredShippingInfo }
        .take(1)
        .map { CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL }
        .observeOn(uiScheduler)
}
