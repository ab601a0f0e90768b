/*
 * Holds the app consumer variant dependency-injection module, built once at class load via
 * ModuleDsl.module.
 */
package com.zenrelin.android.di;

import moduledsl.ModuleDsl;

import app.di.DiModule;

public abstract class AppConsumerVariantModules {
    public static final DiModule appConsumerVariantModule = ModuleDsl.module(AppConsumerVariantModuleKt$appConsumerVariantModule$1.c);
}
