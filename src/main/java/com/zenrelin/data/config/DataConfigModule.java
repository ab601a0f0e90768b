/*
 * Holds the data-config dependency-injection module, built once at class load by ModuleDsl.module.
 */
package com.zenrelin.data.config;

import app.di.DiModule;
import dsl.ModuleDsl;

public abstract class DataConfigModule {
   public static final DiModule dataConfigModule = ModuleDsl.module(DataConfigModuleKt$dataConfigModule$1.c);
}
