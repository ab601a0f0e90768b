/*
 * Binds DashboardViewModel in Koin, pulling each constructor argument from the graph.
 */
package com.zenrelin.dashboard

import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsClient
import com.zenrelin.data.user.model.user.UserRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val dashboardModule = module {
    // A Boolean-returning function must be registered under this exact qualifier.
    viewModel { DashboardViewModel(get<() -> Boolean>(named("FIREBASE_RC_IS_SHOP_FUNCTIONALITY_AVAILABLE_PREDICATE")), get<UserRepository>(), get<AnalyticsClient>(), get<SavedStateHandle>()) }
}
