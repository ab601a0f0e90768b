/*
 * Publishes the user network DiModule, built once at class load.
 */
package com.zenrelin.data.user.net;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class UserNetModule {
    public static final DiModule module = ModuleDsl.module(UserNetModuleKt$userNetModule$1.c);
}
