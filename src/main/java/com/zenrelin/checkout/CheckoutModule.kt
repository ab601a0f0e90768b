/*
 * Wires the checkout screen's dependencies in Koin: one shared item provider feeds one shared
 * delivery adapter, while the two view models are created per owner from container lookups.
 */
package com.zenrelin.checkout

import app.checkout.delivery.CheckoutDeliveryAdapter
import com.zenrelin.checkout.adapter.itemprovider.CheckoutDeliveryItemProvider
import com.zenrelin.checkout.delivery.DeliveryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module for checkout screen.
 */
val checkoutModule: Module = module {
    single { CheckoutDeliveryItemProvider() }
    // Takes the provider singleton declared above, so the adapter and any other consumer share one
    // instance.
    single { CheckoutDeliveryAdapter(get<CheckoutDeliveryItemProvider>()) }

    viewModel {
        CheckoutViewModel(
            get(),
            get(),
            get(),
            get(),
            get(named("SCHEDULER_COMPUTATION")),
            get(named("SCHEDULER_WORK")),
            get(named("SCHEDULER_UI")),
        )
    }

    viewModel {
        DeliveryViewModel(
            get(),
        )
    }
}
