package com.zenrelin.data.plans.impl

import com.squareup.moshi.Moshi
import com.zenrelin.analytics.Analytics
import com.zenrelin.data.plans.impl.fragmentresult.StartTreatmentPlanFragmentResultHandlerImpl
import com.zenrelin.data.plans.local.treatmentPlansLocalModule
import com.zenrelin.data.plans.local.source.TreatmentPlanLocalSource
import com.zenrelin.data.plans.net.treatmentPlanNetModule
import com.zenrelin.data.user.impl.userDataModule
import org.koin.core.qualifier.named
import org.koin.dsl.module
import planapi.TreatmentPlanService
import planmappers.TreatmentPlanMapper
import planresults.StartTreatmentPlanFragmentResultHandler
import plans.TreatmentPlanRepository
import planwork.TreatmentPlanDeletionWorker
import scheduling.Scheduler
import userdata.UserRepository
import usermappers.UserMapper

val treatmentPlansDataModule = module {
    includes(userDataModule)
    includes(treatmentPlanNetModule)
    includes(treatmentPlansLocalModule)

    single<TreatmentPlanDeletionWorker> {
        // The worker receives the Koin scope itself rather than dependencies resolved here.
        TreatmentPlanDeletionWorkerImpl(this)
    }

    single<StartTreatmentPlanFragmentResultHandler> {
        // The handler is an object, so this binding returns that one instance without constructing
        // anything.
        StartTreatmentPlanFragmentResultHandlerImpl
    }

    single<TreatmentPlanRepository> {
        // schedulerIO is bound to the SCHEDULER_WORK scheduler, the same one the logout predicate
        // runs on, and the deletion worker passed in is the single instance defined above.
        TreatmentPlanRepositoryImpl(
            service = get<TreatmentPlanService>(),
            treatmentPlanMapper = get<TreatmentPlanMapper>(),
            userMapper = get<UserMapper>(),
            userRepository = get<UserRepository>(),
            treatmentPlanLocalSource = get<TreatmentPlanLocalSource>(),
            treatmentPlanDeletionWorker = get<TreatmentPlanDeletionWorker>(),
            schedulerIO = get<Scheduler>(named("SCHEDULER_WORK")),
            schedulerComputation = get<Scheduler>(named("SCHEDULER_COMPUTATION")),
            analytics = get<Analytics>(),
            moshi = get<Moshi>()
        )
    }
}
