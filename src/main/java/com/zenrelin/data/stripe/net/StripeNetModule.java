/*
 * Publishes the payment network DiModule, built once at class load.
 */
package com.zenrelin.data.stripe.net;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class StripeNetModule {
    public static final DiModule module = ModuleDsl.module(StripeNetModuleKt$stripeNetModule$1.c);
}
