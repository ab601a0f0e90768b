/*
 * Koin module wiring the plan screens: item providers as singletons, the adapter per request, and
 * four view models whose arguments get() resolves by type, with named qualifiers picking a
 * scheduler.
 */
package com.zenrelin.plans

import com.zenrelin.plans.adapter.TreatmentPlanAdapter
import com.zenrelin.plans.adapter.itemprovider.TreatmentPlanItemProvider
import com.zenrelin.plans.adapter.itemprovider.TreatmentPlanListEmptyItemProvider
import com.zenrelin.plans.detail.PlanDetailViewModel
import com.zenrelin.plans.list.PlanListViewModel
import com.zenrelin.plans.myplan.MyPlanViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val treatmentPlansModule = module {
    // No constructor call here, so every lookup returns this same referenced value.
    single { TreatmentPlanListEmptyItemProvider }
    single { TreatmentPlanItemProvider(get()) }

    // factory gives each requester its own adapter instance.
    factory {
        TreatmentPlanAdapter(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        PlansViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        MyPlanViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(named("SCHEDULER_COMPUTATION")),
            get(named("SCHEDULER_WORK"))
        )
    }

    viewModel {
        PlanListViewModel(
            get(),
            get(),
            get(named("SCHEDULER_COMPUTATION")),
            get(named("SCHEDULER_WORK")),
            get()
        )
    }

    // This constructor takes the work scheduler before the computation one, unlike those above, so
    // the qualifier order must match.
    viewModel {
        PlanDetailViewModel(
            get(),
            get(),
            get(),
            get(named("SCHEDULER_WORK")),
            get(named("SCHEDULER_COMPUTATION"))
        )
    }
}
