/*
 * Singleton that describes a fragment-result exchange for the order list's shop redirect. It pairs
 * a fixed request key with one handler that prepares the result and one that parses it. Both
 * handlers are static fields created once when the class loads, so each getter call returns the
 * same shared instance.
 */
package com.zenrelin.order.fragmentresult;

import functions.ResultHandler;

import org.jetbrains.annotations.NotNull;

import results.ShopRedirectResultContract;

public final class OrderListShopRedirectResult implements ShopRedirectResultContract {

    @NotNull
    public static final OrderListShopRedirectResult INSTANCE = new OrderListShopRedirectResult();

    @NotNull
    public static final ResultHandler parseResultHandler = OrderListShopRedirectionFragmentResultHandlerImpl$parseResult$1.INSTANCE;

    @NotNull
    public static final ResultHandler prepareResultHandler = OrderListShopRedirectionFragmentResultHandlerImpl$prepareResult$1.INSTANCE;

    @Override
    @NotNull
    public final ResultHandler getParseResultHandler() {
        return parseResultHandler;
    }

    @Override
    @NotNull
    public final ResultHandler getPrepareResultHandler() {
        return prepareResultHandler;
    }

    @Override
    @NotNull
    public final String getRequestKey() {
        return "KEY_ORDER_LIST_SHOP_REDIRECT_REQUEST";
    }
}
