/*
 * Publishes the treatment data DiModule, built once at class load by ModuleDsl.module.
 */
package com.zenrelin.data.treatment;

import app.di.DiModule;
import app.dsl.ModuleDsl;

public abstract class DataTreatmentModule {
    public static final DiModule module = ModuleDsl.module(DataTreatmentModuleKt$dataTreatmentModule$1.c);
}
