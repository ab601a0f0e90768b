/*
 * Provides a single Retrofit-generated TreatmentPlanService, created once from the Retrofit
 * instance that Koin supplies.
 */
package com.zenrelin.data.plans.net

import org.koin.dsl.module
import retrofit2.Retrofit

val treatmentPlansNetModule = module {
    single<TreatmentPlanService> { get<Retrofit>().create(TreatmentPlanService::class.java) }
}
