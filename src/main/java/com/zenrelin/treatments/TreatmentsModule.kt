/*
 * Registers a Koin module that builds TreatmentsViewModel, resolving each constructor argument
 * from the container and selecting its two schedulers by named qualifiers.
 */
package com.zenrelin.treatments

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val treatmentsModule = module {
  viewModel {
    // Each get() resolves by type or qualifier, so those bindings must already be registered or
    // creating the view model fails.
    TreatmentsViewModel(
        savedStateHandle = get(),
        computationScheduler = get(named("SCHEDULER_COMPUTATION")),
        ioScheduler = get(named("SCHEDULER_WORK")),
        treatmentRepository = get(),
        logOutHelper = get(),
        analytics = get(),
        userRepository = get()
    )
  }
}
