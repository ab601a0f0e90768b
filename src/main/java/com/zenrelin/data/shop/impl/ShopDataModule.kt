package com.zenrelin.data.shop.impl

import com.zenrelin.analytics.Analytics
import com.zenrelin.data.shop.net.shopNetModule
import ih.Scheduler
import kf.CheckoutUseCase
import mf.ShopEventSender
import mf.ShopNotifier
import mf.ShopSession
import mf.ShopUpdater
import nf.DeviceVersionV1
import nf.DeviceVersionV2
import nf.ShopCache
import nf.ShopLocalSource
import nf.ShopRepository
import nf.ShopStore
import of.ShopConfig
import of.ShopOrder
import of.ShopPolicy
import of.ShopPricing
import of.ShopValidator
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pf.ShopAnalyticsTracker
import rf.ShopService

val shopDataModule = module {
    // ShopService, used by ShopRepository below, isn't declared in this block, so it must come
    // from an included or separately loaded module.
    includes(shopNetModule)
    // Each single is built lazily on first request, then shared.
    single { ShopStore() }
    single { ShopRepository(get<ShopStore>(), get<ShopService>()) }

    single { ShopLocalSource(get()) }
    single { ShopCache() }

    single { DeviceVersionV1(get(), get(), get(), get()) }
    single { DeviceVersionV2() }
    single { ShopNotifier(get()) }
    single { ShopEventSender(get()) }

    single { ShopValidator() }
    single { ShopPolicy() }
    single { ShopOrder(get(), get()) }
    single { ShopConfig() }
    single { ShopPricing(get(), get()) }
    single { ShopSession(get()) }
    single { ShopUpdater(get(), get()) }

    // Koin resolves this Scheduler by type plus the "SCHEDULER_WORK" name, so an unnamed Scheduler
    // definition won't satisfy it. The binding is only under CheckoutUseCase, so
    // get<Orchestrator>() fails.
    single<CheckoutUseCase> {
        Orchestrator(
            get<ShopAnalyticsTracker>(),
            get<ShopSession>(),
            get<ShopNotifier>(),
            get<ShopEventSender>(),
            get<ShopUpdater>(),
            get<Scheduler>(named("SCHEDULER_WORK")),
            get<Analytics>()
        )
    }
}
