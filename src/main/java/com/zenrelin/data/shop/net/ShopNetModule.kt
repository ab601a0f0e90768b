/*
 * Provides one Retrofit-generated ShopService, created lazily on first request from the
 * Koin-provided Retrofit.
 */
package com.zenrelin.data.shop.net

import org.koin.dsl.module
import retrofit2.Retrofit

val shopNetModule = module {
    single<ShopService> { get<Retrofit>().create(ShopService::class.java) }
}
