/*
 * Exposes stripeModule, a DiModule built once by ModuleDsl.module when the class loads.
 */
package com.zenrelin.stripe;

import dsl.ModuleDsl;

import app.di.DiModule;

public abstract class StripeModule {
    public static final DiModule stripeModule = ModuleDsl.module(StripeModuleKt$stripeModule$1.INSTANCE);
}
