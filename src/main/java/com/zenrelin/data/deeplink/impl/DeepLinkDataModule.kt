package com.zenrelin.data.deeplink.impl

import android.os.Bundle
import com.zenrelin.common.variant.ApplicationTargetType
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import bf.DeepLinkRepository
import cf.DeepLinkDataSource
import pa.AppStoreParams
import pa.PackageInfoParams

val deepLinkDataModule = module {

    // Plain string singles are told apart only by qualifier. These names must match the named()
    // lookups below exactly.
    single(named("DYNAMIC_LINK_DEEP_LINK_BASE_URL")) {
        when(get<ApplicationTargetType>()) {
            ApplicationTargetType.LOCAL,
            ApplicationTargetType.PRODUCTION         -> "https://brand.example/pages/the-brand-app/"
        }
    }

    single {
        // This is the bundle identifier property for applications. Currently we have two different applications
        // so the param of this value is depended on target type.
        val (ipn, id) = when(get<ApplicationTargetType>()) {
            ApplicationTargetType.LOCAL              -> "com.example.app" to "YOUR_APP_STORE_ID"
            ApplicationTargetType.PRODUCTION         -> "com.example.app.china" to "YOUR_APP_STORE_ID"
        }
        AppStoreParams(Bundle().apply {
            putString("ibi", ipn)
            putString("isi", id)
        })
    }

    single {
        PackageInfoParams(Bundle().apply {
            // Read from the running context at runtime rather than hardcoded like the store params
            // above.
            putString("apn", androidContext().packageName)
        })
    }

    single { DeepLinkDataSource() }
    // Registered under the interface type only, so requesting DeepLinkRepositoryImpl directly will
    // not resolve.
    single<DeepLinkRepository> {
        DeepLinkRepositoryImpl(
            domainUri = get(named("DYNAMIC_LINK_DOMAIN_URI")),
            baseUrl = get(named("DYNAMIC_LINK_DEEP_LINK_BASE_URL")),
            packageParams = get(),
            iosAppStoreParams = get(),
            dataSource = get(),
            config = get()
        )
    }
}
