/*
 * Applies system bar insets to the plan detail screen on every insets pass, setting the start
 * button's bottom margin and the toolbar's top padding. On the first pass only, tracked by the
 * shared laidOutFlag, it sizes the header from the fragment root's height and keeps it in step
 * with later height changes. It also restores a saved app bar offset and scroll position, each at
 * most once. If the root has no size yet, it hands that work to PlanDetailLayoutListener kind 0,
 * which repeats the same steps.
 */
package com.zenrelin.plans.detail

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.zenrelin.plans.databinding.FragmentPlanDetailBinding
import com.zenrelin.ui.ext.doOnHeightChange
import com.zenrelin.ui.ext.setAppBarOffset
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class PlanDetailInsetsListener(
    private val binding: FragmentPlanDetailBinding,
    private val fragment: PlanDetailFragment,
    private val laidOutFlag: Ref.BooleanRef
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.btnPlanDetailStartPlan.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = systemBarInsets.bottom
        }
        // 12 dp of base padding plus the top inset, e.g. density 2.75 and a 66 px inset give 33 +
        // 66 = 99 px.
        binding.toolbarPlanDetail.updatePadding(
            top = (fragment.resources.displayMetrics.density * 12.0 + systemBarInsets.top).roundToInt()
        )

        // The header sizing below only runs on the first insets pass
        if (laidOutFlag.element) {
            // Later passes still update the margin and padding above but skip the one-time header
            // setup.
            return WindowInsetsCompat.CONSUMED
        }
        laidOutFlag.element = true

        val headerContainerView = fragment.requireView()
        // The root counts as ready only when laid out with no pending layout and a nonzero size;
        // otherwise its height could be 0 or stale.
        if (headerContainerView.isLaidOut && !headerContainerView.isLayoutRequested && headerContainerView.width > 0 && headerContainerView.height > 0) {
            PlanDetailFragment.adjustHeaderHeight(headerContainerView.height, binding, fragment)
            headerContainerView.doOnHeightChange {
                PlanDetailFragment.adjustHeaderHeight(it.height, binding, fragment)
            }
            fragment.viewBinding.vgPlanDetailTreatments.requestLayout()
            fragment.viewBinding.apply {
                fragment.headerHeight?.let {
                    ablPlanDetail.setAppBarOffset(it)
                    fragment.headerHeight = null
                }
            }
            fragment.viewBinding.apply {
                // The scroll restore waits for the scroll view's next layout so the content is
                // measured before scrolling, then clears the saved value.
                nsvPlanDetail.doOnNextLayout {
                    fragment.restoredScrollY?.let { scrollY ->
                        nsvPlanDetail.scrollTo(0, scrollY)
                        fragment.restoredScrollY = null
                    }
                }
            }
        } else {
            headerContainerView.addOnLayoutChangeListener(
                PlanDetailLayoutListener(
                    0,
                    binding,
                    fragment
                )
            )
        }
        // Consuming keeps these insets from being dispatched on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
