/*
 * Publishes the local-storage DiModule for treatment plans, built once at class load by
 * ModuleDsl.module.
 */
package com.zenrelin.data.plans.local;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class TreatmentPlansLocalModule {
    public static final DiModule module = ModuleDsl.module(TreatmentPlansLocalModuleKt$treatmentPlansLocalModule$1.c);
}
