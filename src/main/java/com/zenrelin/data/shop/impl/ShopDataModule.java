/*
 * Publishes the shop data DiModule, built once at class load.
 */
package com.zenrelin.data.shop.impl;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class ShopDataModule {
    public static final DiModule module = ModuleDsl.module(ShopDataModuleKt$shopDataModule$1.c);
}
