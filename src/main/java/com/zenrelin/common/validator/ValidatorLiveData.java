/*
 * MutableLiveData that, for kind 0, calls its validator's validate after every write, passing
 * false from setValue and true from postValue. Any other kind only stores values.
 */
package com.zenrelin.common.validator;

import androidx.lifecycle.MutableLiveData;

/**
 * A holder owned by a {@link RuleValidator}: kind 0 holds the input and validates every value set
 * or posted to it, kind 1 holds the result.
 */
public final class ValidatorLiveData<T> extends MutableLiveData<T> {
    private final RuleValidator<?> validator;
    private final int kind;

    public ValidatorLiveData(RuleValidator<?> validator, int kind) {
        this.validator = validator;
        this.kind = kind;
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
        if (kind == 0) {
            // Validation runs on the calling thread right after the store.
            validator.validate(value, false);
        }
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
        if (kind == 0) {
            // postValue stores the value later on the main thread, so this validation runs before
            // getValue returns the new value.
            validator.validate(value, true);
        }
    }
}
