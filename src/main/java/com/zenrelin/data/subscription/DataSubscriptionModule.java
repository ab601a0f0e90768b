/*
 * Publishes the subscription data DiModule, built once at class load by ModuleDsl.module.
 */
package com.zenrelin.data.subscription;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class DataSubscriptionModule {
    public static final DiModule module = ModuleDsl.module(DataSubscriptionModuleKt$dataSubscriptionModule$1.c);
}
