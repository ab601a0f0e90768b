package com.zenrelin.plans.detail

import android.view.View
import com.zenrelin.plans.databinding.FragmentPlanDetailBinding

/**
 * Scrolls to the saved position on layout changes.
 * Returns [true] once the position has been restored and no further
 * invocations are needed, otherwise [false].
 */
internal class ScrollRestoreListener(
    private val binding: FragmentPlanDetailBinding,
    private val fragment: PlanDetailFragment,
) : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        val restoredScrollY = fragment.restoredScrollY
        if (restoredScrollY != null) {
            binding.nsvPlanDetail.scrollTo(0, restoredScrollY)
            // NestedScrollView clamps scrollTo to its range, so the target may be out of reach
            // until the content grows. The restore repeats until it matches.
            if (binding.nsvPlanDetail.scrollY == restoredScrollY) {
                fragment.restoredScrollY = null
            }
        }
        return fragment.restoredScrollY == null
    }
}
