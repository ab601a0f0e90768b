/*
 * Koin definitions for the order screens: item providers and the shop-redirect handler are single
 * instances, the adapter is built fresh per request, and both view models get dependencies
 * resolved by type plus two named schedulers.
 */
package com.zenrelin.order

import app.order.adapter.OrderItemAdapter
import fragmentresult.FragmentResultHandler
import com.zenrelin.order.adapter.itemprovider.OrderItemProvider
import com.zenrelin.order.adapter.itemprovider.OrderListEmptyItemProvider
import com.zenrelin.order.detail.OrderDetailViewModel
import com.zenrelin.order.fragmentresult.OrderListShopRedirectionFragmentResultHandlerImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import shopresult.ShopResultHandler

val orderModule = module {
    // Koin 3.1.4 has no Module.includes(): the app's start lists baseCheckoutModule beside this module.

    single { OrderItemProvider(get()) }

    single { OrderListEmptyItemProvider }

    factory { OrderItemAdapter(get(), get()) }

    // Declared as ShopResultHandler, so lookups by that interface resolve to this shared object.
    single<ShopResultHandler> {
        OrderListShopRedirectionFragmentResultHandlerImpl
    }

    viewModel { OrderDetailViewModel(get()) }

    // Qualifier strings must match the scheduler definitions exactly, or resolution fails when the
    // view model is created.
    viewModel { OrderListViewModel(get(), get(), get(named("SCHEDULER_COMPUTATION")),
        get(named("SCHEDULER_WORK"))) }
}
