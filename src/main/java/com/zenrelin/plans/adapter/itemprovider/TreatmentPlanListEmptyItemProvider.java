/*
 * Singleton item provider that ties one fixed view type, returned by getItemViewType, to an
 * inflate factory; getInflateFactory hands back the same shared factory instance on every call.
 */
package com.zenrelin.plans.adapter.itemprovider;

import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider;

import functions.InflateFactory;

import org.jetbrains.annotations.NotNull;

public final class TreatmentPlanListEmptyItemProvider extends BaseItemProvider {

    @NotNull
    public static final TreatmentPlanListEmptyItemProvider INSTANCE = new TreatmentPlanListEmptyItemProvider();

    public static final int VIEW_TYPE = -90018814;

    @Override
    @NotNull
    public final InflateFactory getInflateFactory() {
        return TreatmentPlanListEmptyItemProvider$inflateFactory$1.INSTANCE;
    }

    @Override
    public final int getItemViewType() {
        return VIEW_TYPE;
    }
}
