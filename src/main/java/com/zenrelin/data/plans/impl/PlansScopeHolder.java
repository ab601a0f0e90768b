/*
 * Holds one Koin scope in a final field, so it travels as one injectable object.
 */
package com.zenrelin.data.plans.impl;

import org.koin.core.scope.Scope;

public final class PlansScopeHolder {
    public final Scope scope;

    public PlansScopeHolder(Scope scope) {
        this.scope = scope;
    }
}
