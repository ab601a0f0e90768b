/*
 * Both updates run on every scroll event. canScrollVertically(-1) is true exactly while the
 * content can still move up, so at scrollY 0 the divider turns off. The kind argument is ignored.
 */
package app.metadata

import androidx.core.widget.NestedScrollView
import com.zenrelin.plans.detail.PlanDetailFragment

/**
 * PlanDetailFragment's scroll listener: keeps scrollY in the view model, so it is restored after
 * recreation, and activates the divider while the content is scrolled away from the top.
 */
class BindingScrollListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val fragment: PlanDetailFragment,
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.viewModel.nestedScrollViewScrollY = scrollY
        fragment.viewBinding.dividerPlanDetail.isActivated = v.canScrollVertically(-1)
    }
}
