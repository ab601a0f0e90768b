/*
 * Holds the plans feature's dependency-injection module, built once from its definition when the
 * class loads.
 */
package com.zenrelin.plans;

import app.di.DiModule;

import dsl.ModuleDsl;

import org.jetbrains.annotations.NotNull;

public abstract class PlansModule {

    @NotNull
    public static final DiModule treatmentPlansModule = ModuleDsl.module(PlansModuleKt$treatmentPlansModule$1.INSTANCE);
}
