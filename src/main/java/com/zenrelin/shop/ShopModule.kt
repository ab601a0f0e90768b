/*
 * Registers the shop screen's Koin bindings, so the ShopAdapter is built from its item providers
 * and both view models receive a named predicate and two named schedulers along with unqualified
 * dependencies.
 */
package com.zenrelin.shop

import com.zenrelin.shop.adapter.itemprovider.ShopProductItemProvider
import com.zenrelin.shop.adapter.itemprovider.ShopSectionHeaderItemProvider
import com.zenrelin.shop.adapter.itemprovider.ShopSectionProductItemProvider
import com.zenrelin.shop.adapter.list.ShopAdapter
import com.zenrelin.shop.productdetail.ProductDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val shopModule = module {

    // A factory builds a new provider every time one is requested.
    factory {
        ShopProductItemProvider(get())
    }

    // Both qualified bindings build the same class from the same unqualified dependencies; the
    // names only let ShopAdapter ask for two separate instances.
    factory(named("GEL_LIST_ITEM_PROVIDER")) {
        ShopSectionProductItemProvider(
            get(),
            get()
        )
    }

    factory(named("DEVICE_LIST_ITEM_PROVIDER")) {
        ShopSectionProductItemProvider(
            get(),
            get()
        )
    }

    // As a single, one header provider is shared by every adapter.
    single { ShopSectionHeaderItemProvider() }

    // Qualifier strings must match those bound above exactly, or resolution fails at runtime.
    factory {
        ShopAdapter(
            get(),
            get(qualifier = named("GEL_LIST_ITEM_PROVIDER")),
            get(qualifier = named("DEVICE_LIST_ITEM_PROVIDER")),
            get(),
            get()
        )
    }

    // Constructor arguments resolve by position, so qualified arguments must stay in their places.
    viewModel {
        ShopViewModel(
            get(named("FIREBASE_RC_IS_ONE_TAP_ORDER_FORCE_DISABLED_PREDICATE")),
            get(),
            get(),
            get(),
            get(named("SCHEDULER_COMPUTATION")),
            get(named("SCHEDULER_WORK")),
            get()
        )
    }

    viewModel {
        ProductDetailViewModel(
            get(named("FIREBASE_RC_IS_ONE_TAP_ORDER_FORCE_DISABLED_PREDICATE")),
            get(),
            get(),
            get(named("SCHEDULER_COMPUTATION")),
            get(named("SCHEDULER_WORK")),
            get()
        )
    }
}
