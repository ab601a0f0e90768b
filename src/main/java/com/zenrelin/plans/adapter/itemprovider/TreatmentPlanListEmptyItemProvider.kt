/*
 * Singleton provider that supplies the inflater for the empty treatment-plan list row and a fixed
 * view type for it.
 */
package com.zenrelin.plans.adapter.itemprovider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrelin.plans.databinding.ItemTreatmentPlanListEmptyBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider

object TreatmentPlanListEmptyItemProvider : BaseItemProvider() {
    /**
     * Returns a reference to the binding's inflate function, so nothing is inflated until it is
     * called with an inflater, optional parent and attach flag.
     */
    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ItemTreatmentPlanListEmptyBinding
        get() = ItemTreatmentPlanListEmptyBinding::inflate

    override val itemViewType = -90018814
}
