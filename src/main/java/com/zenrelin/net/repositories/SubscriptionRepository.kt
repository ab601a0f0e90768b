/*
 * Declares the two subscription states and one call, removeAll, that clears everything the
 * repository holds.
 */
package com.zenrelin.net.repositories

/**
 * The user's subscription, as RevenueCat reports it; cleared on logout.
 */
interface SubscriptionRepository {

    enum class SubscriptionStatus {
        SUBSCRIBED,
        UNSUBSCRIBED
    }

    fun removeAll()
}
