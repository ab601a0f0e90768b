/*
 * Function object that passes the height of the view it receives to
 * PlanDetailFragment.adjustHeaderHeight, which resizes the plan header to fit that height.
 */
package com.zenrelin.plans.detail

import android.view.View
import com.zenrelin.plans.databinding.FragmentPlanDetailBinding

internal class HeaderHeightListener(
    private val binding: FragmentPlanDetailBinding,
    private val fragment: PlanDetailFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val toolbarHeight = view.height
        PlanDetailFragment.adjustHeaderHeight(toolbarHeight, binding, fragment)
    }
}
