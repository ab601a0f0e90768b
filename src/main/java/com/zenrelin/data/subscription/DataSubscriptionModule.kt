/*
 * Binds SubscriptionRepository to one shared implementation built from the UserRepository and
 * Purchases instances that Koin resolves.
 */
package com.zenrelin.data.subscription

import com.revenuecat.purchases.Purchases
import com.zenrelin.net.repositories.SubscriptionRepository
import org.koin.dsl.module
import com.zenrelin.data.user.model.user.UserRepository

val dataSubscriptionModule = module {
    single<SubscriptionRepository> {
        SubscriptionRepositoryImpl(
            userRepository = get<UserRepository>(),
            purchases = get<Purchases>()
        )
    }
}
