package com.zenrelin.data.subscription

import android.annotation.SuppressLint
import com.revenuecat.purchases.Purchases
import com.zenrelin.net.repositories.SubscriptionRepository
import state.StateEvent
import io.reactivex.subjects.BehaviorSubject
import com.zenrelin.data.user.model.user.UserRepository

/**
 * Subscription repository using RevenueCat (Purchases) and the user repository to retrieve and update
 * subscription status
 */
@SuppressLint("CheckResult")
internal class SubscriptionRepositoryImpl(
        userRepository: UserRepository,
        private val purchases: Purchases
) : SubscriptionRepository {

    /**
     * Created with no initial value, so subscribers see no status until the first customer info
     * update, then get the latest one replayed.
     */
    val statusSubject: BehaviorSubject<StateEvent<SubscriptionRepository.SubscriptionStatus>> = BehaviorSubject.create()

    init {
        // Registered before the user subscription below, so the listener is in place before any
        // logIn or logOut call.
        purchases.updatedCustomerInfoListener = SubscriptionUpdateListener(this)

        // Log the current user in to RevenueCat, or log out when there is no user
        userRepository.observeUser().subscribe {
            val id = it.value?.id
            // A null user or null id logs out of Purchases.
            if (id != null)
                purchases.logIn(id)
            else
                purchases.logOut()
        }
    }

    /** After logout there is no subscription until RevenueCat reports one for the next user. */
    override fun removeAll() {
        statusSubject.onNext(StateEvent(SubscriptionRepository.SubscriptionStatus.UNSUBSCRIBED))
    }
}
