/*
 * Holds the schedulers dependency-injection module, created once at class load through
 * ModuleDsl.module.
 */
package com.zenrelin.commonKotlin.di;

import app.di.DiModule;
import dsl.ModuleDsl;

public abstract class SchedulersModule {
   public static final DiModule schedulersModule = ModuleDsl.module(SchedulersModuleKt$schedulersModule$1.c);
}
