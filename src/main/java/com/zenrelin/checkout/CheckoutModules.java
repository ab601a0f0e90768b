/*
 * Creates the checkout DiModule once, when the class initializes, by passing a fixed INSTANCE to
 * ModuleDsl.module.
 */
package com.zenrelin.checkout;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class CheckoutModules {
    public static final DiModule checkoutModule = ModuleDsl.module(CheckoutModuleKt$checkoutModule$1.INSTANCE);
}
