package com.zenrelin.ftue

import com.zenrelin.analytics.Analytics
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.UserRepository
import scheduler.Scheduler

val ftueModule = module {
    // Resolves the Scheduler bound under "SCHEDULER_WORK"; creation fails if no module binds that
    // qualifier.
    viewModel {
        FtueViewModel(
            userRepository = get<UserRepository>(),
            computationScheduler = get<Scheduler>(named("SCHEDULER_WORK")),
            analytics = get<Analytics>(),
        )
    }
}
