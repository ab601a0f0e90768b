package com.zenrelin.order

import adapter.OrderItemsAdapter
import fragmentresult.FragmentResultHandler
import com.zenrelin.checkout.common.checkoutModule
import com.zenrelin.order.adapter.itemprovider.OrderItemProvider
import com.zenrelin.order.adapter.itemprovider.OrderListEmptyItemProvider
import com.zenrelin.order.detail.OrderDetailViewModel
import com.zenrelin.order.fragmentresult.OrderListShopRedirectionFragmentResultHandlerImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val orderModule = module {
    includes(checkoutModule)

    single { OrderItemProvider(get()) }

    single { OrderListEmptyItemProvider }

    // A factory, so each injection gets its own adapter.
    factory { OrderItemsAdapter(get(), get()) }

    single<FragmentResultHandler> {
        OrderListShopRedirectionFragmentResultHandlerImpl
    }

    viewModel { OrderDetailViewModel(get()) }

    // Arguments are positional: the computation scheduler comes third and "SCHEDULER_WORK" fills
    // ioScheduler; swapping the qualifiers changes where the request runs.
    viewModel { OrderListViewModel(get(), get(), get(named("SCHEDULER_COMPUTATION")),
        get(named("SCHEDULER_WORK"))) }
}
