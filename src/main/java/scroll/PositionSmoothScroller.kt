/*
 * Smooth scroller whose end alignment comes from the constructor rather than from the scroll
 * direction.
 */
package scroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that lines the target item up by [snapPreference] on both axes
 * ([LinearSmoothScroller.SNAP_TO_START], SNAP_TO_END or SNAP_TO_ANY).
 */
class PositionSmoothScroller(context: Context, private val snapPreference: Int) : LinearSmoothScroller(context) {

    /**
     * Both axes use the same preference, whereas LinearSmoothScroller would otherwise pick it from
     * the scroll vector.
     */
    override fun getVerticalSnapPreference(): Int = snapPreference

    override fun getHorizontalSnapPreference(): Int = snapPreference
}
