/*
 * Turns each RevenueCat customer-info update into a subscription status: it logs the info, then
 * pushes SUBSCRIBED into the repository's statusSubject if any entitlement is active, and
 * UNSUBSCRIBED otherwise. An empty entitlement map also gives UNSUBSCRIBED.
 * SubscriptionRepositoryImpl registers this listener in its init block.
 */
package com.zenrelin.data.subscription

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.zenrelin.net.repositories.SubscriptionRepository
import state.StateEvent
import app.logging.Logger

internal class SubscriptionUpdateListener(private val repository: SubscriptionRepositoryImpl) : UpdatedCustomerInfoListener {

    override fun onReceived(info: CustomerInfo) {
        Logger.forest.info("Updated info called with [$info]")

        repository.statusSubject.onNext(
                StateEvent(info.entitlements.all.any {
                    it.value.isActive
                }.let {
                    if (it)
                        SubscriptionRepository.SubscriptionStatus.SUBSCRIBED
                    else
                        SubscriptionRepository.SubscriptionStatus.UNSUBSCRIBED
                })
        )
    }
}
