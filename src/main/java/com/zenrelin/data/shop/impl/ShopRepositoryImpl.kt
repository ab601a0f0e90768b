/*
 * Wraps the shop network service in RxJava streams that emit a success result holding mapped
 * repository models, with handlers passed to onApiErrorReturn that log, report to analytics and
 * return a failure result. Product lists are kept in memory once a non-empty one arrives, and a
 * timer on the IO scheduler clears them after CACHE_WAIT_MINUTES. Calls in that window skip the
 * network. Orders and discount quotes are built from (product, variant, quantity) triples. The
 * cache and its timer handle are shared mutable fields that getProducts and removeAll both touch.
 */
package com.zenrelin.data.shop.impl

import com.zenrelin.data.shop.model.response.CartDiscountResponseRepoModel
import com.zenrelin.data.shop.model.response.OrderListResponseRepoModel
import com.zenrelin.data.shop.model.response.OrderResponseRepoModel
import com.zenrelin.data.shop.model.response.ShopResponseRepoModel
import com.zenrelin.data.shop.net.model.request.OrderVariantRequestNetModel
import com.zenrelin.data.shop.net.model.request.PlaceOrderRequestNetModel
import com.zenrelin.net.ext.onApiErrorReturn
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.logging.Logger
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Result2
import com.zenrelin.data.shop.net.ShopService
import app.mapper.shop.CartDiscountResponseMapper
import app.mapper.shop.OrderListResponseMapper
import app.mapper.shop.OrderResponseMapper
import app.mapper.shop.ShopResponseMapper
import app.analytics.AnalyticsClient

class ShopRepositoryImpl(
    private val shopService: ShopService,
    private val mapper: ShopResponseMapper,
    private val orderMapper: OrderResponseMapper,
    private val orderListMapper: OrderListResponseMapper,
    private val cartDiscountResponseMapper: CartDiscountResponseMapper,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsClient
) {

    /**
     * Handle of the pending cache-expiry task. It is replaced each time a non-empty product list
     * is cached.
     */
    private var disposable: Disposable? = null
    /**
     * Last non-empty product response. It is null before the first fetch, after expiry and after
     * removeAll.
     */
    private var cachedProducts: ShopResponseRepoModel? = null

    fun getProducts() =
        when {
            // A null cache makes the safe call yield null, which is not true, so both null and
            // empty caches fall through to the network.
            cachedProducts?.isNotEmpty == true -> Observable.just(cachedProducts)
            else ->
                shopService
                    .getProducts()
                    .map { it.data }
                    .map(mapper::mapTo)
                    .doOnSuccess {
                        // We should cache when not empty
                        if (it.isNotEmpty) {
                            // Cancels any earlier expiry so it cannot clear this newer list early.
                            // If lists are cached at 0 and 0.5 minutes and the first timer is not
                            // cancelled, it fires at 1 minute and drops the second list after only
                            // half a minute.
                            disposable?.dispose()
                            cachedProducts = it
                            // The cache is set to null on an ioScheduler thread one minute later.
                            disposable =
                                ioScheduler.scheduleDirect(
                                    { cachedProducts = null },
                                    CACHE_WAIT_MINUTES,
                                    TimeUnit.MINUTES
                                )
                        }
                    }
                    .toObservable()
        }
            .map<Result2<ShopResponseRepoModel?>> { ConfigResultSuccess(it) }
            .share()
            .onApiErrorReturn {
                // Only this handler logs and reports product fetch errors. An empty product list
                // still counts as success.
                Logger.info(it, "Cannot fetch shop products")
                analytics.trackShopError("Cannot fetch shop products")
                ConfigResultFailure(it)
            }

    /**
     * Only triples with a quantity above zero reach the request. For example, (5, 12, 0) and (5,
     * 13, 2) send just variant 13 with quantity 2. If every quantity is zero, the request carries
     * an empty list.
     */
    fun placeOrder(
        promoCode: String?,
        vararg productIdVariantIdQuantityTriple: Triple<Long, Long, Int>
    ) =
        PlaceOrderRequestNetModel(
                promoCode,
                productIdVariantIdQuantityTriple
                    .filter { (_, _, quantity) -> quantity > 0 }
                    .map { (id, variantId, quantity) ->
                        OrderVariantRequestNetModel(id, variantId, quantity)
                    }
            )
            .let { shopService.placeOrder(it) }
            .map<Result2<OrderResponseRepoModel?>> {
                ConfigResultSuccess(
                    OrderResponseRepoModel(orderMapper.orderMapper.toRepoModel(it.data.order))
                )
            }
            .doOnSuccess {
                // Only success results reach analytics.
                if (it is ConfigResultSuccess) {
                    // The map above always builds a non-null OrderResponseRepoModel, so the !!
                    // holds.
                    val order = it.value!!.order

                    // The discount code is added to the event only when promoCode is not null.
                    analytics.trackWithMap(
                        "Order - Paid",
                        mutableMapOf(
                                "Order ID" to order.id.toString(),
                                "Total amount" to order.priceSummary.total.targetPrice.toString(),
                                "Tax amount" to order.priceSummary.taxes.targetPrice.toString(),
                                "Product names" to
                                    order.products.map { product -> product.title }.joinToString()
                            )
                            .also { props ->
                                promoCode?.let { code -> props["Discount code"] = code }
                            }
                    )
                }
            }
            .toObservable()
            .share()
            .onApiErrorReturn {
                Logger.info(it, "Cannot place order. Exception: ${it.message}")
                analytics.trackShopError("Cannot place order.")
                ConfigResultFailure(it)
            }

    /**
     * A null id is passed to the service as it is. Results are not cached, so each page is fetched
     * anew.
     */
    fun getOrders(id: Long?, page: Int) =
        shopService
            .getOrders(id, page)
            .map<Result2<OrderListResponseRepoModel?>> {
                ConfigResultSuccess(orderListMapper.mapTo(it.data))
            }
            .toObservable()
            .share()
            .onApiErrorReturn {
                Logger.info(it, "Cannot fetch order. Exception: ${it.message}")
                analytics.trackShopError("Cannot fetch order.")
                ConfigResultFailure(it)
            }

    /**
     * Builds the same filtered request as placeOrder but only asks the service to price it. A
     * success does not send an analytics event.
     */
    fun calculatePromoCodeDiscount(
        promoCode: String?,
        vararg productIdVariantIdQuantityTriple: Triple<Long, Long, Int>
    ) =
        PlaceOrderRequestNetModel(
                promoCode,
                productIdVariantIdQuantityTriple
                    .filter { (_, _, quantity) -> quantity > 0 }
                    .map { (id, variantId, quantity) ->
                        OrderVariantRequestNetModel(id, variantId, quantity)
                    }
            )
            .let { shopService.calculateDiscount(it) }
            .map<Result2<CartDiscountResponseRepoModel?>> {
                ConfigResultSuccess(cartDiscountResponseMapper.mapTo(it.data))
            }
            .toObservable()
            .share()
            .onApiErrorReturn {
                Logger.info(it, "Cannot calculate discount. Exception = $it")
                analytics.trackShopError("Cannot calculate discount. Exception = $it")
                ConfigResultFailure(it)
            }

    /**
     * Forgets the cached products and their pending expiry, so the next user fetches afresh
     * (logout).
     */
    fun removeAll() {
        disposable?.dispose()
        cachedProducts = null
    }

    companion object {
        /**
         * The product cache lives for 1 minute after its last non-empty fetch.
         */
        private const val CACHE_WAIT_MINUTES = 1L
    }
}
