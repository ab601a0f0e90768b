/*
 * Feeds MultiItemAdapter either the plan list or a single Unit placeholder. Each position is
 * routed to the provider that renders it, chosen by the item's type. The active plan lives in the
 * plan item provider, so setting currentTreatmentPlan changes what every card shows. On tablets
 * the adapter also replaces the RecyclerView's layout manager when it is attached.
 */
package com.zenrelin.plans.adapter

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.plans.adapter.itemprovider.TreatmentPlanItemProvider
import com.zenrelin.plans.adapter.itemprovider.TreatmentPlanListEmptyItemProvider
import com.zenrelin.ui.adapter.list.MultiItemAdapter
import com.zenrelin.ui.ext.isTablet

/**
 * All plans: one card per plan, or the empty item when there are none. The current plan's card
 * carries the active-plan label. Tablets show the cards in a two-column grid.
 */
class TreatmentPlanAdapter(
    context: Context,
    val planItemProvider: TreatmentPlanItemProvider,
    private val treatmentPlanListEmptyItemProvider: TreatmentPlanListEmptyItemProvider,
) : MultiItemAdapter(setOf(planItemProvider, treatmentPlanListEmptyItemProvider)) {

    /**
     * Read once when the adapter is built. This instance never rechecks it.
     */
    private val isTablet = context.isTablet()

    /** The plan labelled active; null when no plan is ongoing. */
    var currentTreatmentPlan: TreatmentPlanRepoModel?
        get() = planItemProvider.activePlan
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // Stored in the provider that draws the label. The whole list is refreshed because any
            // card may gain or lose the label.
            planItemProvider.activePlan = value
            notifyDataSetChanged()
        }

    fun setTreatmentPlans(plans: List<TreatmentPlanRepoModel>) {
        // An empty list becomes [Unit], so the adapter always has at least one item. Three plans
        // give three items, and zero plans give one empty item.
        setData(plans.ifEmpty { listOf(Unit) })
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a plan, such as the Unit placeholder, maps to the empty item's view
        // type.
        return when (items[position]) {
            is TreatmentPlanRepoModel -> planItemProvider
            else -> treatmentPlanListEmptyItemProvider
        }.itemViewType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Tablets show the plans as a vertical grid; the empty item spans the whole row.
        if (isTablet) {
            // Replaces whatever layout manager the RecyclerView had, but only on tablets.
            recyclerView.layoutManager = GridLayoutManager(
                recyclerView.context,
                2,
                GridLayoutManager.VERTICAL,
                false
            ).apply {
                // With two spans, a plan takes one (two plans per row) and the empty item takes
                // both. getOrNull treats a position outside the list as full width.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (items.getOrNull(position) is TreatmentPlanRepoModel) 1 else 2
                }
            }
        }
    }
}
