/*
 * Builds the shared HTTP stack as Koin singletons, each created lazily on first lookup. A
 * persistent cookie jar feeds the OkHttpClient, which runs the auth and client header interceptors
 * and then any injected network interceptors. Moshi with the app's adapters backs the converter
 * factory, and Retrofit combines the client, the internal base URL, the error-handling call
 * adapter and that converter. The container must also hold a CookiePersistor, the named
 * LOGOUT_PREDICATE, CLIENT_ID and INTERNAL_BASE_URL values, and an interceptor set.
 */
package com.zenrelin.net

import calladapter.DefaultErrorHandler
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import com.squareup.moshi.Moshi
import com.zenrelin.net.adapter.ApiErrorResponseAdapter
import com.zenrelin.net.adapter.UnitAdapter
import com.zenrelin.net.adapter.date.ZiipDateAdapter
import com.zenrelin.net.adapter.date.ZonedDateTimeAdapter
import java.net.URI
import java.util.concurrent.TimeUnit
import jsonadapter.AppJsonAdapterFactory
import network.interceptor.AuthInterceptor
import network.interceptor.ClientHeaderInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

val coreNetModule = module {
    single<ClearableCookieJar> { PersistentCookieJar(SetCookieCache(), get<CookiePersistor>()) }
    single {
        val logoutInterceptor = get<AuthInterceptor>()
        val clientIdInterceptor = get<ClientHeaderInterceptor>()
        val cookieJar = get<ClearableCookieJar>()
        val networkInterceptors = get<Set<@JvmSuppressWildcards Interceptor>>()
        val builder = OkHttpClient.Builder()
        // Application interceptors run in the order added, so the auth interceptor sees each call
        // before the client header one, and both run once per call before any network interceptor.
        builder.cookieJar(cookieJar)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(logoutInterceptor)
            .addInterceptor(clientIdInterceptor)
        // Interceptors from the injected set are added at network level
        networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
        builder.build()
    }
    single {
        // Moshi checks adapters in the order added, so these specific adapters are consulted
        // before the general factory for the types they handle.
        Moshi.Builder()
            .add(UnitAdapter())
            .add(ZiipDateAdapter())
            .add(ZonedDateTimeAdapter())
            .add(ApiErrorResponseAdapter())
            .add(AppJsonAdapterFactory())
            .build()
    }

    single<Converter.Factory> { MoshiConverterFactory.create(get<Moshi>()) }
    single<CallAdapter.Factory> { DefaultErrorHandler() }

    single { AuthInterceptor(get(named("LOGOUT_PREDICATE"))) }
    single { ClientHeaderInterceptor(get(named("CLIENT_ID"))) }
    single {
        val baseUrl = get<String>(named("INTERNAL_BASE_URL"))
        val builder = Retrofit.Builder()
        val okHttpClient = get<OkHttpClient>()
        builder
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addCallAdapterFactory(get())
            .addConverterFactory(get())
            .build()
    }
    single(named("BASE_URL")) {
        val url = get<String>(named("INTERNAL_BASE_URL"))
        val uri = URI.create(url)
        "${uri.scheme}://${uri.host}"
    }
}
