package com.zenrelin.treatment;

import app.di.DiModule;
import dsl.ModuleDsl;

/**
 * Abstract, so it is never instantiated; the module is built once when the class initializes.
 */
public abstract class TreatmentModules {
    /**
     * Module built from the treatment module definition.
     */
    public static final DiModule treatmentModule = ModuleDsl.createModule(TreatmentModuleKt$treatmentModule$1.c);
}
