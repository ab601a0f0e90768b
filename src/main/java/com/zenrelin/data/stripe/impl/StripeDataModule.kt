/*
 * Registers Koin singletons for the card mappers and binds CardRepository to CardRepositoryImpl.
 * Each is built lazily on first request, so a dependency missing from the graph only fails when
 * the repository is first resolved.
 */
package com.zenrelin.data.stripe.impl

import cardmapper.CardFundingMapper
import cardmapper.CardMapper
import cardmapper.CardRepoMapper
import cardmapper.TokenizedMethodMapper
import cards.CardRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

// Koin 3.1.4 has no Module.includes(): the app's start lists stripeNetModule beside this module,
// so StripeService resolves.
val stripeDataModule = module {

    single { TokenizedMethodMapper() }

    // CardFundingMapper is not declared here, so another loaded module must provide it.
    single { CardRepoMapper(get<CardFundingMapper>(), get<TokenizedMethodMapper>()) }

    single { CardMapper(get()) }

    // The named qualifier selects only the scheduler registered under that exact name.
    single<CardRepository> {
        CardRepositoryImpl(
            userRepository = get(),
            stripeService = get(),
            mapper = get(),
            ioScheduler = get(qualifier = named("SCHEDULER_WORK")),
            analytics = get()
        )
    }
}
