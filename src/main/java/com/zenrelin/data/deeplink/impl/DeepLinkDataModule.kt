/*
 * Wires the deep link data layer into Koin: a per-target base URL, the Firebase Dynamic Links iOS
 * and Android parameters, a local source, and the DeepLinkRepository implementation built from all
 * of them. The repository looks up its domain by the qualifier declared in
 * deepLinkBuildDependantDataModule, so that module must also be loaded or resolution fails on
 * first injection.
 */
package com.zenrelin.data.deeplink.impl

import com.google.firebase.dynamiclinks.DynamicLink
import com.zenrelin.common.variant.ApplicationTargetType
import com.zenrelin.data.deeplink.DeepLinkRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val deepLinkDataModule = module {

    single(named("DYNAMIC_LINK_DEEP_LINK_BASE_URL")) {
        // Every listed target shares one base URL under this qualifier.
        when(get<ApplicationTargetType>()) {
            ApplicationTargetType.LOCAL,
            ApplicationTargetType.PRODUCTION,
            ApplicationTargetType.GLOBAL,
            ApplicationTargetType.CHINA,
            ApplicationTargetType.PERSONAL,
            ApplicationTargetType.BUSINESS           -> "https://brand.example/pages/the-brand-app/"
        }
    }

    single {
        // This is the bundle identifier property for applications. Currently we have two different applications
        // so the param of this value is depended on target type.
        val (ipn, id) = when(get<ApplicationTargetType>()) {
            ApplicationTargetType.LOCAL,
            ApplicationTargetType.GLOBAL,
            ApplicationTargetType.PERSONAL,
            ApplicationTargetType.BUSINESS           -> "com.example.app" to "YOUR_APP_STORE_ID"
            // Production and China targets get the china bundle identifier, and all other targets
            // get the default one.
            ApplicationTargetType.PRODUCTION,
            ApplicationTargetType.CHINA              -> "com.example.app.china" to "YOUR_APP_STORE_ID"
        }
        DynamicLink.IosParameters.Builder(ipn)
            .setAppStoreId(id)
            .build()
    }

    single {
        // Uses the running app's own package name, so this binding needs no per-target mapping.
        DynamicLink.AndroidParameters.Builder(androidContext().packageName).build()
    }

    single { DeepLinkDataSource() }
    single<DeepLinkRepository> {
        DeepLinkRepositoryImpl(
            dynamicLinkDomainUrl = get(named("DYNAMIC_LINK_DOMAIN_URI")),
            deepLinkBaseUrl = get(named("DYNAMIC_LINK_DEEP_LINK_BASE_URL")),
            dynamicLinkAndroidParameters = get(),
            dynamicLinkIosParameters = get(),
            mapper = get(),
            deepLinkLocalSource = get()
        )
    }
}
