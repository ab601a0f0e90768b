/*
 * Koin definitions for the card list, where singleton item providers feed the adapter and the view
 * model receives two schedulers looked up by qualifier.
 */
package com.zenrelin.cardlist

import com.zenrelin.cardlist.adapter.itemprovider.CardItemProvider
import com.zenrelin.cardlist.adapter.itemprovider.CardListEmptyItemProvider
import com.zenrelin.cardlist.fragmentresult.CardListFragmentResultHandlerImpl
import com.zenrelin.cardlist.fragmentresult.CardListFragmentResultHandlerImpl as CardListFragmentResultHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.cardlist.CardListAdapter as CardListItemProviders

val cardListModule = module {
    single { CardListEmptyItemProvider }
    single { CardItemProvider(get()) }
    single { CardListItemProviders(get(), get()) }
    // The alias names the implementation class itself, so this binding is resolved by that
    // concrete type.
    single<CardListFragmentResultHandler> { CardListFragmentResultHandlerImpl }
    // The two named lookups must match the qualifier strings the schedulers were registered under
    // exactly.
    viewModel {
        CardListViewModel(
            get(),
            get(),
            get(named("SCHEDULER_COMPUTATION")),
            get(named("SCHEDULER_WORK"))
        )
    }
}
