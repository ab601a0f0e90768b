package com.zenrelin.dashboard

import androidx.lifecycle.SavedStateHandle
import com.zenrelin.analytics.Analytics
import me.DynamicLinkHelper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import vf.UserRepository

val dashboardModule = module {
    // Resolution fails unless a () -> Boolean is bound under this exact name.
    viewModel { DashboardViewModel(get<() -> Boolean>(named("FIREBASE_RC_IS_SHOP_FUNCTIONALITY_AVAILABLE_PREDICATE")), get<UserRepository>(), get<DynamicLinkHelper>(), get<Analytics>(), get<SavedStateHandle>()) }
}
