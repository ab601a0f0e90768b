/*
 * Exposes one static field, set once when the class is first loaded.
 */
package com.zenrelin.checkout.info;

public abstract class CheckoutInfoModule {
    public static final Nb.a_2 checkoutInfoModule = Db.a_2.z(CheckoutInfoModuleKt$checkoutInfoModule$1.c);
}
