/*
 * Koin singletons: a client ID built from the version code, link and API-key strings from
 * resources, and the GLOBAL target type. Resource entries need androidContext() set at Koin start.
 */
package com.zenrelin.android.di

import com.zenrelin.R
import com.zenrelin.common.variant.ApplicationTargetType
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val appConsumerModule = module {
    single<String>(qualifier("CLIENT_ID")) {
        "acme-android-${get<Long>(qualifier("VERSION_CODE"))}-global"
    }
    single(qualifier("TERM_AND_CONDITIONS_URL")) {
        androidContext().getString(R.string.terms_and_conditions_url)
    }
    single(qualifier("PRIVACY_POLICY_URL")) {
        androidContext().getString(R.string.privacy_policy_url)
    }
    single(qualifier("PATENTS_URL")) {
        androidContext().getString(R.string.patents_url)
    }
    single(qualifier("FAQ_URL")) {
        androidContext().getString(R.string.faq_url)
    }
    single(qualifier("GOOGLE_API_KEY")) {
        androidContext().getString(R.string.google_api_key)
    }
    single {
        ApplicationTargetType.GLOBAL
    }
}
