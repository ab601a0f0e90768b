/*
 * Holds one static module value, built at class load from OrderModuleKt$orderModule$1.INSTANCE.
 */
package com.zenrelin.order;

public abstract class OrderModuleKt {
    public static final Nb.a_2 orderModule = Db.a_2.z(OrderModuleKt$orderModule$1.INSTANCE);
}
