/*
 * Publishes the purchases SDK DiModule, built once when the class is first loaded.
 */
package com.zenrelin.data.subscription;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class PurchasesSdkModule {
    public static final DiModule module = ModuleDsl.module(PurchasesSdkModuleKt$purchasesSdkModule$1.c);
}
