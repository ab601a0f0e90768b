package com.zenrelin.data.stripe.impl

import com.zenrelin.data.stripe.net.stripeNetModule
import org.koin.core.qualifier.named
import org.koin.dsl.module
import qf.CardRepository
import rf.CachedCards
import rf.CardCacheSettings
import rf.CardStorage

val stripeDataModule = module {
    // Pulls in stripeNetModule so StripeService resolves without loading that module separately.
    includes(stripeNetModule)

    single { CardStorage() }

    single { CardCacheSettings() }

    single<CachedCards> {
        CachedCards(
            storage = get(),
            settings = get()
        )
    }

    single<CardRepository> {
        CardRepositoryImpl(
            userRepo = get(),
            stripeService = get(),
            cachedCards = get(),
            scheduler = get(qualifier = named("SCHEDULER_WORK")),
            analytics = get()
        )
    }
}
