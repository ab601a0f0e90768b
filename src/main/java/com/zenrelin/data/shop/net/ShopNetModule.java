/*
 * Publishes the shop network DiModule, built once at class load.
 */
package com.zenrelin.data.shop.net;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class ShopNetModule {
    public static final DiModule module = ModuleDsl.module(ShopNetModuleKt$shopNetModule$1.c);
}
