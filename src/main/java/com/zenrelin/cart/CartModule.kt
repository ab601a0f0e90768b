package com.zenrelin.cart

import com.zenrelin.cart.adapter.itemprovider.CartEmptyItemProvider
import com.zenrelin.cart.adapter.itemprovider.CartProductItemProvider
import com.zenrelin.cart.adapter.itemprovider.CartPromoCodeInputItemProvider
import com.zenrelin.cart.adapter.itemprovider.CartSummaryItemProvider
import com.zenrelin.cart.common.cartCommonModule
import fe.CartItemProviders
import org.koin.dsl.module

val cartModule = module {
    // Brings in the shared cart definitions so they resolve with this module.
    includes(cartCommonModule)

    factory { CartProductItemProvider() }

    factory { CartSummaryItemProvider(context = get()) }

    factory { CartPromoCodeInputItemProvider() }

    factory { CartEmptyItemProvider() }

    // Each factory call builds fresh providers, so every CartItemProviders gets its own set.
    factory { CartItemProviders(cartProductItemProvider = get(), cartSummaryItemProvider = get(), cartPromoCodeInputItemProvider = get(), cartEmptyItemProvider = get()) }
}
