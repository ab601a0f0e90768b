/*
 * Publishes the user data DiModule, built once at class load.
 */
package com.zenrelin.data.user.impl;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class UserDataModule {
    public static final DiModule module = ModuleDsl.module(UserDataModuleKt$userDataModule$1.c);
}
