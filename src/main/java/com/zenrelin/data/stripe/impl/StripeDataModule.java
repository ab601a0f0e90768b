/*
 * Publishes the payment data DiModule, built once when the class loads.
 */
package com.zenrelin.data.stripe.impl;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class StripeDataModule {
    public static final DiModule module = ModuleDsl.module(StripeDataModuleKt$stripeDataModule$1.c);
}
