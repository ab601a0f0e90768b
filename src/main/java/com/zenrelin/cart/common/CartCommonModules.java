/*
 * Holds the cart common dependency-injection module, created once at class load via
 * ModuleDsl.module.
 */
package com.zenrelin.cart.common;

import moduledsl.ModuleDsl;

import app.di.DiModule;

public abstract class CartCommonModules {
    public static final DiModule cartCommonModule = ModuleDsl.module(CartCommonModuleKt$cartCommonModule$1.c);
}
