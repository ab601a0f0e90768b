/*
 * One shared stateless instance supplies the fragment result request key, along with two handler
 * singletons: one returned as the prepare handler and one as the parse handler.
 */
package com.zenrelin.checkout.info.fragmentresult;

import N8.j_2;

import X6.FragmentResultHandler;

public final class CheckoutInfoFragmentResultContract implements FragmentResultHandler {
    public static final CheckoutInfoFragmentResultContract INSTANCE = new CheckoutInfoFragmentResultContract();

    @Override
    public final j_2 getPrepareResultHandler() {
        return CheckoutInfoFragmentResultHandlerImpl$prepareResult$1.INSTANCE;
    }

    @Override
    public final String getRequestKey() {
        return "KEY_CHECKOUT_INFO_REQUEST";
    }

    @Override
    public final j_2 getParseResultHandler() {
        return CheckoutInfoFragmentResultHandlerImpl$parseResult$1.INSTANCE;
    }
}
