/*
 * Publishes the support-data DiModule, built once at class load by ModuleDsl.module.
 */
package com.zenrelin.data.zendesk.support.impl;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class ZendeskSupportDataModule {
    public static final DiModule module = ModuleDsl.module(ZendeskSupportDataModuleKt$zendeskSupportDataModule$1.c);
}
