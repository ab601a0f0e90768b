/*
 * Creates the base checkout DiModule once, when the class initializes, by passing a single fixed
 * INSTANCE to ModuleDsl.module.
 */
package com.zenrelin.checkout.common;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class BaseCheckoutModules {
    public static final DiModule baseCheckoutModule = ModuleDsl.module(BaseCheckoutModuleKt$baseCheckoutModule$1.INSTANCE);
}
