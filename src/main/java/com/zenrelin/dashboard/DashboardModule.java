/*
 * Holds the dashboard dependency-injection module, created once when the class initializes.
 */
package com.zenrelin.dashboard;

import app.di.DiModule;
import dsl.ModuleDsl;

public abstract class DashboardModule {
   public static final DiModule dashboardModule = ModuleDsl.module(DashboardModuleKt$dashboardModule$1.c);
}
