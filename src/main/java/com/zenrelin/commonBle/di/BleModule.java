/*
 * Holds the BLE dependency-injection module, built once at class load through ModuleDsl.module.
 */
package com.zenrelin.commonBle.di;

import app.di.DiModule;
import dsl.ModuleDsl;

public abstract class BleModule {
   public static final DiModule bleModule = ModuleDsl.module(BleModuleKt$bleModule$1.c);
}
