/*
 * Publishes the treatment-plans network DiModule, created when the class is first loaded.
 */
package com.zenrelin.data.plans.net;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class TreatmentPlanNetModule {
    public static final DiModule module = ModuleDsl.module(TreatmentPlanNetModuleKt$treatmentPlansNetModule$1.c);
}
