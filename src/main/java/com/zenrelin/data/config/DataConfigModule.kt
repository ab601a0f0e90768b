/*
 * Registers Koin singletons for config, with the service created from an injected Retrofit
 * instance.
 */
package com.zenrelin.data.config

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import mapper.ConfigModelMapper

val dataConfigModule = module {
    single { ConfigModelMapper() }
    single { get<Retrofit>().create(ConfigService::class.java) }
    // Koin resolves each get() by parameter type, and androidContext() needs the context given at
    // Koin startup.
    single { ConfigRepository(get(), get(), androidContext()) }
}
