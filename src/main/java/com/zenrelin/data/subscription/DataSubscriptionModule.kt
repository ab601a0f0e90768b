package com.zenrelin.data.subscription

import com.revenuecat.purchases.Purchases
import com.zenrelin.net.repositories.SubscriptionRepository
import org.koin.dsl.module
import vf.UserRepository

val dataSubscriptionModule = module {
    // Needs purchasesSdkModule or another Purchases provider loaded alongside.
    single<SubscriptionRepository> {
        ProviderBase(
            userRepo = get<UserRepository>(),
            purchases = get<Purchases>()
        )
    }
}
