/*
 * verticalOffset is 0 when the app bar is fully expanded and grows negative as it collapses. With
 * range 300 and offset -150, fraction is 0.5. The fragment's interpolator reshapes that value
 * before it is scaled to an alpha from 0 to 255. A zero range gives fraction 0 instead of dividing
 * by zero. kind is ignored.
 */
package appbar

import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.zenrelin.plans.detail.PlanDetailFragment
import kotlin.math.abs

/**
 * PlanDetailFragment's app bar listener: keeps the offset in the view model, so it is restored
 * after recreation, and fades the toolbar colour in as the app bar collapses.
 */
class PlanDetailAppBarListener(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val fragment: PlanDetailFragment,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.viewModel.appBarScrollOffset = verticalOffset
        val range = appBarLayout.totalScrollRange
        val fraction = if (range > 0) abs(verticalOffset).toFloat() / range else 0f
        val alpha = (fragment.interpolator.getInterpolation(fraction) * 255).toInt()
        fragment.viewBinding.toolbarPlanDetail.setBackgroundColor(
            ColorUtils.setAlphaComponent(fragment.toolbarColor, alpha)
        )
    }
}
