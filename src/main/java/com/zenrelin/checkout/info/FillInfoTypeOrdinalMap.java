/*
 * Ordinal-to-case table for CheckoutFillInfoType, filled in declaration order so ordinal n maps to
 * case n+1; slots left unset stay 0.
 */
package com.zenrelin.checkout.info;

public abstract class FillInfoTypeOrdinalMap {

    public static final int[] $SwitchMap$com$ziip$checkout$info$CheckoutFillInfoType = new int[CheckoutFillInfoType.values().length];

    static {
        // Indexes are literal ordinals, so adding or reordering enum constants means updating this
        // block by hand.
        $SwitchMap$com$ziip$checkout$info$CheckoutFillInfoType[0] = 1;
        $SwitchMap$com$ziip$checkout$info$CheckoutFillInfoType[1] = 2;
        $SwitchMap$com$ziip$checkout$info$CheckoutFillInfoType[2] = 3;
        $SwitchMap$com$ziip$checkout$info$CheckoutFillInfoType[3] = 4;
    }
}
