/*
 * Builds one shared DiModule when the class is first initialized, by passing
 * ShopModuleKt$shopModule$1.c to ModuleDsl.module.
 */
package com.zenrelin.shop;

import app.di.DiModule;
import dsl.ModuleDsl;

public abstract class ShopModules {
   public static final DiModule shopModule = ModuleDsl.module(ShopModuleKt$shopModule$1.c);
}
