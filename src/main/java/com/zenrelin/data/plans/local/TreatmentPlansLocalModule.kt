/*
 * Registers one shared local treatment-plan source backed by the default SharedPreferences and two
 * named RxJava schedulers.
 */
package com.zenrelin.data.plans.local

import android.content.Context
import android.preference.PreferenceManager
import com.zenrelin.data.plans.local.source.TreatmentPlanLocalSourceImpl
import io.reactivex.Scheduler
import org.koin.core.qualifier.named
import org.koin.dsl.module

val treatmentPlansLocalModule = module {
    // Koin resolution fails unless a Context and both named Scheduler definitions are registered.
    single { TreatmentPlanLocalSourceImpl(PreferenceManager.getDefaultSharedPreferences(get<Context>()), get<Scheduler>(named("SCHEDULER_WORK")), get<Scheduler>(named("SCHEDULER_COMPUTATION"))) }
}
