/*
 * Holds the Mixpanel dependency-injection module, created once at class load through
 * ModuleDsl.module.
 */
package com.zenrelin.analytics.di;

import moduledsl.ModuleDsl;

import app.di.DiModule;

public abstract class MixpanelModules {
    public static final DiModule mixpanelModule = ModuleDsl.module(MixpanelModuleKt$mixpanelModule$1.c);
}
