package com.zenrelin.addresslist

import listadapter.AddressListItems
import com.zenrelin.addresslist.adapter.itemprovider.AddressItemProvider
import com.zenrelin.addresslist.adapter.itemprovider.AddressListEmptyItemProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val addressListModule = module {

    single {
        AddressListEmptyItemProvider
    }

    single {
        AddressItemProvider()
    }

    single {
        AddressListItems(get(), get())
    }

    // The two schedulers are passed computation first, then work, matching the constructor's
    // computation-then-io parameter order.
    viewModel { AddressListViewModel(
        get(),
        get(),
        get(named("SCHEDULER_COMPUTATION")),
        get(named("SCHEDULER_WORK"))
    ) }
}
