/*
 * Holds the UI DI module, built once at class initialization.
 */
package com.zenrelin.ui;

import app.di.DiModule;
import dsl.ModuleDsl;

public abstract class UiModuleHolder {
    public static final DiModule uiModule = ModuleDsl.module(UiModuleKt$uiModule$1.c);
}
