/*
 * Koin module providing CheckoutOrderSummaryViewModel with its single dependency resolved from the
 * container.
 */
@file:JvmName("CheckoutOrderSummaryModuleKt")

package com.zenrelin.checkout.order.summary

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val checkoutOrderSummaryModule = module {
    viewModel { CheckoutOrderSummaryViewModel(get()) }
}
