/*
 * Supplies the outline used for the shadow and clipping of a RoundedFrameLayout, from that
 * layout's corner settings.
 */
package outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.zenrelin.ui.view.RoundedFrameLayout
import kotlin.math.min

/**
 * Outline of a [RoundedFrameLayout]: its bounds with its corner radius (half the smaller side when
 * it uses max corners, and never more than that), at the layout's elevation alpha.
 */
class RoundRectOutlineProvider(private val layout: RoundedFrameLayout) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // Half the shorter side. For example, 200×80 gives 40, which makes the short ends
        // semicircles.
        val maxRadius = min(view.width, view.height) / 2f
        // A set radius above the cap is reduced to it, so 60 becomes 40 on a 200×80 view.
        val radius = if (layout.shouldUseMaxCorners) maxRadius else min(layout.cornerRadius, maxRadius)
        outline.setRoundRect(0, 0, view.width, view.height, radius)
        // elevationAlpha sets how opaque the outline is when the shadow is drawn.
        outline.alpha = layout.elevationAlpha
    }
}
