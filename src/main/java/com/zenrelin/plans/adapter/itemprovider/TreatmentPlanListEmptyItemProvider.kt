package com.zenrelin.plans.adapter.itemprovider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrelin.plans.databinding.ItemTreatmentPlanListEmptyBinding
import com.zenrelin.ui.adapter.list.itemprovider.ItemProvider

/**
 * Has no per-item data, so its items are Unit and one object instance is enough.
 */
object TreatmentPlanListEmptyItemProvider : ItemProvider<Unit, ItemTreatmentPlanListEmptyBinding>() {
    override fun getInflateFunction(): (LayoutInflater, ViewGroup?, Boolean) -> ItemTreatmentPlanListEmptyBinding =
        ItemTreatmentPlanListEmptyBinding::inflate

    override fun getViewType() = -90018814
}
