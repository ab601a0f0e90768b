/*
 * Exposes supportModule, a DiModule built once by ModuleDsl.module when the class loads.
 */
package com.zenrelin.support;

import dsl.ModuleDsl;

import app.di.DiModule;

public abstract class SupportModule {
    public static final DiModule supportModule = ModuleDsl.module(SupportModuleKt$supportModule$1.INSTANCE);
}
