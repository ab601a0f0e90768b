/*
 * Holds the analytics dependency-injection module, built once at class load through
 * ModuleDsl.module.
 */
package com.zenrelin.analytics;

import moduledsl.ModuleDsl;

import app.di.DiModule;

public abstract class AnalyticsModules {
    public static final DiModule analyticsModule = ModuleDsl.module(AnalyticsModuleKt$analyticsModule$1.c);
}
