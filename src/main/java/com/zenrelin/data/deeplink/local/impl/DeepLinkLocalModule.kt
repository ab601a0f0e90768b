/*
 * Registers one Koin singleton binding DeepLinkConfig to DeepLinkLocalRepository, built from the
 * context, the work and computation schedulers, and Moshi resolved from the graph.
 */
package com.zenrelin.data.deeplink.local.impl

import com.zenrelin.data.deeplink.local.DeepLinkConfig
import org.koin.core.qualifier.named
import org.koin.dsl.module

val deepLinkLocalModule = module {
    
    single<DeepLinkConfig> {
        DeepLinkLocalRepository(
            context = get(),
            scheduler = get(named("SCHEDULER_WORK")),
            computationScheduler = get(named("SCHEDULER_COMPUTATION")),
            moshi = get(),
        )
    }

}
