/*
 * Holds the cart dependency-injection module, built once at class load via ModuleDsl.module.
 */
package com.zenrelin.cart;

import moduledsl.ModuleDsl;

import app.di.DiModule;

public abstract class CartModules {
    public static final DiModule cartModule = ModuleDsl.module(CartModuleKt$cartModule$1.c);
}
