package com.zenrelin.data.plans.impl;

import org.koin.core.scope.a_2;

/**
 * Holds one scope, set at construction and never replaced afterwards.
 */
public final class PlansScopeHolder {
    public final a_2 scope;

    public PlansScopeHolder(a_2 scope) {
        this.scope = scope;
    }
}
