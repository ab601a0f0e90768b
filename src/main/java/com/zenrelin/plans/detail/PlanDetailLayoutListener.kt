/*
 * Each listener waits until the watched view has a nonzero size, then removes itself and does its
 * one-time sizing step. Kind 0 repeats the first-pass header sizing of PlanDetailInsetsListener.
 * Kind 1 sets the header's minimum height from the toolbar and divider, and hands off to a kind 2
 * listener on the divider if the divider has no size yet. The private constructor's target is the
 * fragment for kinds 0 and 1 and the toolbar for kind 2.
 */
package com.zenrelin.plans.detail

import android.view.View
import androidx.core.view.doOnNextLayout
import com.zenrelin.plans.databinding.FragmentPlanDetailBinding
import com.zenrelin.ui.ext.doOnHeightChange
import com.zenrelin.ui.ext.setAppBarOffset
import com.zenrelin.ui.view.ToolbarView

/**
 * Waits for a view to get a size, then sizes the plan detail header.
 * Kind 0 watches the fragment's root view, kind 1 the toolbar and kind 2 the divider below it.
 */
class PlanDetailLayoutListener private constructor(
    private val kind: Int,
    private val target: Any,
    private val binding: FragmentPlanDetailBinding
) : View.OnLayoutChangeListener {

    /**
     * Kinds 0 and 1 read target as a PlanDetailFragment, so they are built through this
     * constructor.
     */
    constructor(kind: Int, binding: FragmentPlanDetailBinding, fragment: PlanDetailFragment) :
        this(kind, fragment, binding)

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                // Layout passes that leave the root at zero width or height are ignored, and the
                // listener stays attached.
                if (v.width != 0 && v.height != 0) {
                    v.removeOnLayoutChangeListener(this)
                    val fragment = target as PlanDetailFragment
                    PlanDetailFragment.adjustHeaderHeight(v.height, binding, fragment)
                    // After the first sizing, later root height changes keep resizing the header.
                    v.doOnHeightChange {
                        PlanDetailFragment.adjustHeaderHeight(it.height, binding, fragment)
                    }
                    fragment.viewBinding.vgPlanDetailTreatments.requestLayout()
                    fragment.viewBinding.apply {
                        // A saved app bar offset is applied once and cleared, so later layouts
                        // don't reapply it.
                        fragment.headerHeight?.let {
                            ablPlanDetail.setAppBarOffset(it)
                            fragment.headerHeight = null
                        }
                    }
                    fragment.viewBinding.apply {
                        nsvPlanDetail.doOnNextLayout {
                            fragment.restoredScrollY?.let { scrollY ->
                                nsvPlanDetail.scrollTo(0, scrollY)
                                fragment.restoredScrollY = null
                            }
                        }
                    }
                }
            }
            1 -> {
                if (v.width != 0 && v.height != 0) {
                    v.removeOnLayoutChangeListener(this)
                    // v is the view this listener is attached to, which for kind 1 must be a
                    // ToolbarView.
                    val toolbar = v as ToolbarView
                    val divider = (target as PlanDetailFragment).viewBinding.dividerPlanDetail
                    if (divider.isLaidOut && !divider.isLayoutRequested && divider.width > 0 && divider.height > 0) {
                        // The minimum height is toolbar plus divider, e.g. 168 + 3 = 171 px.
                        binding.vgPlanDetailHeader.minimumHeight = divider.height + toolbar.height
                    } else {
                        // The divider has no size yet, so a kind 2 listener on it finishes the
                        // same sum with this toolbar.
                        divider.addOnLayoutChangeListener(PlanDetailLayoutListener(binding, toolbar))
                    }
                }
            }
            else -> {
                // A zero size returns early and keeps the listener attached for the next pass.
                if (v.width == 0 || v.height == 0) {
                    return
                }
                v.removeOnLayoutChangeListener(this)

                binding.vgPlanDetailHeader.minimumHeight = (target as ToolbarView).height + v.height
            }
        }
    }

    constructor(binding: FragmentPlanDetailBinding, toolbar: ToolbarView) : this(2, toolbar, binding)
}
