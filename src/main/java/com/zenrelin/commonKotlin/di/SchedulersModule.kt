package com.zenrelin.commonKotlin.di

import android.content.Context
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ye.ContextHelper

val schedulersModule = module {
    // Consumers must request these by name, because an unqualified lookup won't resolve them.
    single(named("SCHEDULER_COMPUTATION")) { rh.a_2.b }
    single(named("SCHEDULER_WORK")) { rh.a_2.c }
    single { ContextHelper(get<Context>()) }
}
