/*
 * Koin module supplying a named publishable key and one shared Stripe client.
 */
package com.zenrelin.stripe

import com.stripe.android.Stripe
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val stripeModule = module {
    single<String>(named("STRIPE_PUBLISHABLE_KEY")) { "YOUR_STRIPE_PUBLISHABLE_KEY" }

    // Created once, from the app context and the key registered above.
    single {
        Stripe(
            androidContext(),
            get(named("STRIPE_PUBLISHABLE_KEY"))
        )
    }
}
