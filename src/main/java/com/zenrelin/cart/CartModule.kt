/*
 * Registers with Koin four cart item providers and a CartAdapter built from them; each get()
 * resolves by type, so every provider must stay registered.
 */
package com.zenrelin.cart

import com.zenrelin.cart.adapter.itemprovider.CartEmptyItemProvider
import com.zenrelin.cart.adapter.itemprovider.CartProductItemProvider
import com.zenrelin.cart.adapter.itemprovider.CartPromoCodeInputItemProvider
import com.zenrelin.cart.adapter.itemprovider.CartSummaryItemProvider
import app.cart.summary.CartAdapter
import org.koin.dsl.module

val cartModule = module {

    factory { CartProductItemProvider() }

    // Resolves a Context from Koin, which must be provided where this module is loaded.
    factory { CartSummaryItemProvider(context = get()) }

    factory { CartPromoCodeInputItemProvider() }

    factory { CartEmptyItemProvider() }

    // Each factory call builds fresh providers, so every CartAdapter gets its own set.
    factory { CartAdapter(productItemProvider = get(), summaryItemProvider = get(), promoCodeInputItemProvider = get(), emptyItemProvider = get()) }
}
