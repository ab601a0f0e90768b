/*
 * Publishes the treatment-plans data DiModule, built once at class load from its definition block.
 */
package com.zenrelin.data.plans.impl;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class TreatmentPlansDataModule {
    public static final DiModule module = ModuleDsl.module(TreatmentPlanDataModuleKt$treatmentPlansDataModule$1.c);
}
