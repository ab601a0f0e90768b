/*
 * Holds one static module value, built at class load by passing a singleton to Db.a_2.z.
 */
package com.zenrelin.checkout.order.summary;

public abstract class CheckoutOrderSummaryModule {
    public static final Nb.a_2 checkoutOrderSummaryModule = Db.a_2.z(CheckoutOrderSummaryModuleKt$checkoutOrderSummaryModule$1.INSTANCE);
}
