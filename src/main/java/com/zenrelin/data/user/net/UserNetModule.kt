/*
 * Registers one shared UserNetApi created from the Retrofit instance in Koin.
 */
package com.zenrelin.data.user.net

import org.koin.dsl.module
import retrofit2.Retrofit

val userNetModule = module {
    single<UserNetApi> { get<Retrofit>().create(UserNetApi::class.java) }
}
