/*
 * Provides the RevenueCat Purchases singleton and configures the SDK once, on first resolution.
 */
package com.zenrelin.data.subscription

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val purchasesSdkModule = module {
    single<Purchases> {
        // Debug logging is set before configure so that setup runs with it already off.
        Purchases.debugLogsEnabled = false

        Purchases.configure(
            PurchasesConfiguration.Builder(
                context = androidContext(),
                apiKey = "hvsMtFPHKkdTlRmZxGKaIANoPLobSoYn"
            ).build()
        )

        // sharedInstance is read after configure, since it is unavailable before configuration.
        Purchases.sharedInstance
    }
}
