/*
 * Registers Analytics as a Koin single, built from the application and the two named Mixpanel
 * strings.
 */
package com.zenrelin.analytics

import app.analytics.AnalyticsClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * One Analytics for the whole graph, also bound as AnalyticsClient, so the instance that
 * BaseApplication initializes is the one every caller reports through.
 */
val analyticsModule = module {
    // The named strings are resolved when the single is first created, from mixpanelModule,
    // whatever the module order.
    single {
        Analytics(
            androidApplication(),
            get(named("MIXPANEL_BASE_URL")),
            get(named("MIXPANEL_TOKEN")),
        )
    } bind AnalyticsClient::class
}
