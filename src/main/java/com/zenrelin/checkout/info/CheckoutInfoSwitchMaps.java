/*
 * Lookup tables that turn an enum constant's ordinal into a small case number, so callers can
 * branch on a dense int. Each array is sized by its enum's constant count and filled once in the
 * static initializer, and any slot left unset stays 0.
 */
package com.zenrelin.checkout.info;

import com.stripe.android.model.CardBrand;

public abstract class CheckoutInfoSwitchMaps {

    public static final int[] $SwitchMap$com$ziip$checkout$info$CheckoutFillInfoType = new int[CheckoutFillInfoType.values().length];

    public static final int[] $SwitchMap$com$stripe$android$model$CardBrand = new int[CardBrand.values().length];

    static {
        // Indexes are literal ordinals, not ordinal() calls, so reordering CheckoutFillInfoType
        // remaps cases without any error; here ordinal 2 gives case 1 and ordinal 0 gives case 3.
        $SwitchMap$com$ziip$checkout$info$CheckoutFillInfoType[2] = 1;
        $SwitchMap$com$ziip$checkout$info$CheckoutFillInfoType[3] = 2;
        $SwitchMap$com$ziip$checkout$info$CheckoutFillInfoType[0] = 3;
        $SwitchMap$com$ziip$checkout$info$CheckoutFillInfoType[1] = 4;
        // Each CardBrand entry has its own try block, so a constant missing from the Stripe
        // library loaded at runtime (NoSuchFieldError) leaves only its slot at 0 instead of
        // failing class initialisation.
        try {
            $SwitchMap$com$stripe$android$model$CardBrand[CardBrand.AmericanExpress.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$stripe$android$model$CardBrand[CardBrand.Discover.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$stripe$android$model$CardBrand[CardBrand.JCB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$stripe$android$model$CardBrand[CardBrand.DinersClub.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$stripe$android$model$CardBrand[CardBrand.Visa.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$stripe$android$model$CardBrand[CardBrand.MasterCard.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$stripe$android$model$CardBrand[CardBrand.UnionPay.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$stripe$android$model$CardBrand[CardBrand.Unknown.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
