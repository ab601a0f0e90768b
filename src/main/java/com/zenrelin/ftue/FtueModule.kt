/*
 * Koin module that builds FtueWalkThroughViewModel, resolving the user repository, the
 * SCHEDULER_WORK-qualified scheduler and the analytics client from the graph each time one is
 * created.
 */
package com.zenrelin.ftue

import app.analytics.AnalyticsClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.zenrelin.data.user.model.user.UserRepository
import io.reactivex.Scheduler

val ftueModule = module {
    viewModel {
        FtueWalkThroughViewModel(
            userRepository = get<UserRepository>(),
            scheduler = get<Scheduler>(named("SCHEDULER_WORK")),
            analytics = get<AnalyticsClient>(),
        )
    }
}
