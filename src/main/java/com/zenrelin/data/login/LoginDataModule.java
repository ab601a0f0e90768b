/*
 * Publishes one login-data DiModule, built at class load by ModuleDsl.module.
 */
package com.zenrelin.data.login;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class LoginDataModule {
    public static final DiModule module = ModuleDsl.module(LoginDataModuleKt$loginDataModule$1.c);
}
