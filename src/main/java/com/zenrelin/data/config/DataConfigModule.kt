package com.zenrelin.data.config

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import ze.DataConfigStore

val dataConfigModule = module {
    single { DataConfigStore() }
    // Needs a Retrofit single registered elsewhere. Koin builds it lazily, on first request.
    single { get<Retrofit>().create(ConfigApi::class.java) }
    single { DataConfigRepository(get(), get(), androidContext()) }
}
