/*
 * Provides the two named strings that analyticsModule passes to Analytics.
 */
package com.zenrelin.analytics.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The qualifier names must match the ones analyticsModule asks for.
 */
val mixpanelModule = module {
    single<String>(named("MIXPANEL_TOKEN")) { "YOUR_MIXPANEL_TOKEN" }
    // No trailing slash: AnalyticsClient appends the endpoint paths.
    single<String>(named("MIXPANEL_BASE_URL")) { "https://api.mixpanel.com" }
}
