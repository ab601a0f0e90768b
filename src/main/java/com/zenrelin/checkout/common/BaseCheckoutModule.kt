/*
 * Declares a Koin module that shares one product preview item provider and its adapter, and builds
 * the checkout view model from injected dependencies and three named schedulers.
 */
package com.zenrelin.checkout.common

import adapter.ProductPreviewAdapter
import com.zenrelin.checkout.common.adapter.itemprovider.ProductPreviewItemProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val baseCheckoutModule = module {
    single { ProductPreviewItemProvider() }
    single { ProductPreviewAdapter(get()) }

    viewModel {
        // The first four arguments are resolved by type; the schedulers are resolved by qualifier
        // name, so each name must be registered in a loaded module.
        BaseCheckoutViewModel(get(), get(), get(), get(), get(qualifier = named("SCHEDULER_COMPUTATION")), get(qualifier = named("SCHEDULER_WORK")), get(qualifier = named("SCHEDULER_UI")))
    }
}
