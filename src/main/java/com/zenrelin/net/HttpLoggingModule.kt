/*
 * Supplies the internal base URL, chosen by application target, and an empty network interceptor
 * set, so the HTTP client adds no network interceptors.
 */
package com.zenrelin.net

import com.zenrelin.common.variant.ApplicationTargetType
import okhttp3.Interceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module

val httpLoggingModule = module {

    single<String>(named("INTERNAL_BASE_URL")) {
        when (get<ApplicationTargetType>()) {
            ApplicationTargetType.CHINA -> "https://prodapi.china.example/v5/"
            else -> "https://prodapi.global.example/v5/"
        }
    }
    single<Set<Interceptor>> { emptySet() }

}
