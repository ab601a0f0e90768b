/*
 * Holds one static module value, built at class load by Db.a_2.z from a singleton.
 */
package com.zenrelin.common.validator.di;

public abstract class ValidatorModule {
    public static final Nb.a_2 validatorModule = Db.a_2.z(ValidatorModuleKt$validatorModule$1.INSTANCE);
}
