/*
 * Declares a Koin module that builds CartViewModel per ViewModel owner; its eight positional
 * arguments are resolved by type, three are picked by name qualifier, and all follow the
 * constructor's parameter order.
 */
package com.zenrelin.cart.common

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val cartCommonModule: Module = module {
    viewModel {
        CartViewModel(
            get(),
            get(),
            get(),
            get(),
            get(named("SCHEDULER_COMPUTATION")),
            get(named("SCHEDULER_WORK")),
            get(named("SCHEDULER_UI")),
            get()
        )
    }
}
