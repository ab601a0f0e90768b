package com.zenrelin.data.plans.impl

import com.squareup.moshi.Moshi
import com.zenrelin.analytics.Analytics
import com.zenrelin.data.plans.impl.fragmentresult.StartTreatmentPlanFragmentResultHandler
import com.zenrelin.data.plans.impl.fragmentresult.StartTreatmentPlanFragmentResultHandlerImpl
import com.zenrelin.data.plans.local.source.TreatmentPlanLocalSourceImpl
import com.zenrelin.data.plans.net.TreatmentPlanService
import com.zenrelin.data.user.model.user.UserRepository
import data.user.mapper.UserMapper
import io.reactivex.Scheduler
import org.koin.core.qualifier.named
import org.koin.dsl.module
import treatmentplan.mapper.TreatmentPlanMapper

// Koin 3.1.4 has no Module.includes(): the app's start lists userDataModule, treatmentPlansNetModule
// and treatmentPlansLocalModule beside this module.
val treatmentPlansDataModule = module {

    single {
        // The deletion work receives the Koin scope itself rather than dependencies resolved here.
        PlansScopeHolder(this)
    }

    single<StartTreatmentPlanFragmentResultHandler> {
        // The handler is an object, so this binding returns that one instance without constructing
        // anything.
        StartTreatmentPlanFragmentResultHandlerImpl
    }

    single {
        // ioScheduler is bound to the SCHEDULER_WORK scheduler, the same one the logout predicate
        // runs on, and the scope holder passed in is the single instance defined above.
        TreatmentPlanRepositoryImpl(
            treatmentPlanService = get<TreatmentPlanService>(),
            mapper = get<TreatmentPlanMapper>(),
            userMapper = get<UserMapper>(),
            userRepository = get<UserRepository>(),
            treatmentPlanLocalSource = get<TreatmentPlanLocalSourceImpl>(),
            treatmentPlanDeletionWorker = get<PlansScopeHolder>(),
            ioScheduler = get<Scheduler>(named("SCHEDULER_WORK")),
            computationScheduler = get<Scheduler>(named("SCHEDULER_COMPUTATION")),
            analytics = get<Analytics>(),
            moshi = get<Moshi>()
        )
    }
}
