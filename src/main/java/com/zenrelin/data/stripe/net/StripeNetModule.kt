/*
 * Exposes StripeService as a Koin singleton built by Retrofit.
 */
package com.zenrelin.data.stripe.net

import org.koin.dsl.module
import retrofit2.Retrofit

val stripeNetModule = module {
    single<StripeService> {
        get<Retrofit>().create(StripeService::class.java)
    }
}
