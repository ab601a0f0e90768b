package com.zenrelin.checkout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import cards.CardRepository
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
    override val shippingInfoFormattedLiveData = userLiveData.map { user ->
        with(user) { shippingInfoFormatted.takeIf { hasRequiredShippingInfo } }
    }

    // Pair of the card brand icon and the masked last four digits
    val paymentMethodFormattedLiveData = selectedCardLiveData.map { card ->
        card?.brand?.icon to card?.last4?.let { "···· $it" }
    }
    // END region: live-data
}
