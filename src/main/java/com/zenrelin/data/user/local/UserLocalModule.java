package com.zenrelin.data.user.local;

import app.di.DiModule;
import app.dsl.ModuleDsl;

/**
 * Abstract so never instantiated; module is built once at class load.
 */
public abstract class UserLocalModule {
    public static final DiModule module = ModuleDsl.module(UserLocalModuleKt$userLocalModule$1.c);
}
