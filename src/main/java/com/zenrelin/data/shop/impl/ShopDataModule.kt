package com.zenrelin.data.shop.impl

import app.mapper.order.OrderCardChecksMapper
import app.mapper.order.OrderCardMapper
import app.mapper.order.OrderMapper
import app.mapper.order.OrderPaymentMapper
import app.mapper.order.OrderPriceSummaryMapper
import app.mapper.order.OrderShippingAddressMapper
import app.mapper.shop.CartDiscountResponseMapper
import app.mapper.shop.OrderListResponseMapper
import app.mapper.shop.OrderResponseMapper
import app.mapper.shop.ShopResponseMapper
import app.shop.mapper.ProductDiscountMapper
import app.shop.mapper.ProductImageMapper
import app.shop.mapper.ProductMapper
import app.shop.mapper.ProductPriceMapper
import app.shop.mapper.ProductVariantMapper
import cardmapper.CardFundingMapper
import io.reactivex.Scheduler
import org.koin.core.qualifier.named
import org.koin.dsl.module

// Koin 3.1.4 has no Module.includes(): the app's start lists shopNetModule beside this module;
// ShopService, used by ShopRepositoryImpl below, comes from there.
val shopDataModule = module {
    // Each single is built lazily on first request, then shared.
    single { ProductPriceMapper() }
    single { ProductDiscountMapper() }
    single { ProductImageMapper() }
    single { ProductVariantMapper(get(), get()) }
    single { ProductMapper(get(), get()) }

    single { CardFundingMapper() }
    single { OrderCardChecksMapper() }
    single { OrderCardMapper(get(), get()) }
    single { OrderPaymentMapper(get()) }
    single { OrderShippingAddressMapper() }
    single { OrderPriceSummaryMapper() }
    single { OrderMapper(get(), get(), get(), get()) }

    single { ShopResponseMapper(get()) }
    single { OrderResponseMapper(get()) }
    single { OrderListResponseMapper(get()) }
    single { CartDiscountResponseMapper(get(), get()) }

    // Koin resolves this Scheduler by type plus the "SCHEDULER_WORK" name, so an unnamed Scheduler
    // definition won't satisfy it. The shop repository is also what logout clears (SessionManager).
    single {
        ShopRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get<Scheduler>(named("SCHEDULER_WORK")),
            get()
        )
    }
}
