/*
 * Binds the dynamic link domain as a named Koin string, chosen from the injected
 * ApplicationTargetType.
 */
package com.zenrelin.data.deeplink.impl

import com.zenrelin.common.variant.ApplicationTargetType
import org.koin.core.qualifier.named
import org.koin.dsl.module

val deepLinkBuildDependantDataModule = module {

    single(named("DYNAMIC_LINK_DOMAIN_URI")) {
        // Each listed target maps to the same domain, and because the when is used as an
        // expression it must cover every ApplicationTargetType value.
        when(get<ApplicationTargetType>()) {
            ApplicationTargetType.LOCAL,
            ApplicationTargetType.PRODUCTION,
            ApplicationTargetType.GLOBAL,
            ApplicationTargetType.CHINA,
            ApplicationTargetType.PERSONAL,
            ApplicationTargetType.BUSINESS           -> "https://app.brand.example/"
        }
    }
}
