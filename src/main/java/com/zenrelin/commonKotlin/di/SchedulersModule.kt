/*
 * Declares Koin singletons for two RxJava schedulers, told apart by string qualifiers, and a
 * ContextHelper.
 */
package com.zenrelin.commonKotlin.di

import android.content.Context
import io.reactivex.schedulers.Schedulers
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ye.ContextHelper

val schedulersModule = module {
    single(named("SCHEDULER_COMPUTATION")) { Schedulers.computation() }
    single(named("SCHEDULER_WORK")) { Schedulers.io() }
    // Koin can only build this if an Android Context is already registered.
    single { ContextHelper(get<Context>()) }
}
