/*
 * Registers the address list dependencies with Koin: two item providers and an adapter as
 * singletons, plus a view model that receives two schedulers resolved by name.
 */
package com.zenrelin.addresslist

import addresslist.ui.AddressListAdapter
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
        AddressListAdapter(get(), get())
    }

    viewModel { AddressListViewModel(
        get(),
        get(),
        get(named("SCHEDULER_COMPUTATION")),
        get(named("SCHEDULER_WORK"))
    ) }
}
