/*
 * Holds the app consumer dependency-injection module, built once at class load via
 * ModuleDsl.module.
 */
package com.zenrelin.android.di;

import moduledsl.ModuleDsl;

import app.di.DiModule;

public abstract class AppConsumerModules {
    public static final DiModule appConsumerModule = ModuleDsl.module(AppConsumerModuleKt$appConsumerModule$1.c);
}
