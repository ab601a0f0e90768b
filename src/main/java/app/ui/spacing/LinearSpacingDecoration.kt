/*
 * Puts spacing after every item except the last of a linear list, on the right when orientation is
 * 0 and on the bottom otherwise. When either startSpacing or endSpacing is positive, the first
 * item also gets startSpacing before it and the last gets endSpacing after it.
 */
package app.ui.spacing

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class LinearSpacingDecoration(
    spacing: Int, endSpacing: Int, startSpacing: Int,
    recyclerView: RecyclerView,
    val orientation: Int,
) : SpacingItemDecoration(recyclerView, spacing, endSpacing, startSpacing) {
    override fun applyOffsets(outRect: Rect, position: Int, count: Int) {
        when (orientation) {
            0 -> {
                // Example: count 3, startSpacing 8, endSpacing 8 and spacing 4 give item 0 left 8
                // and right 4, item 1 right 4, and item 2 right 8; a single item gets both 8s.
                if (startSpacing > 0 || endSpacing > 0) {
                    if (position == 0) {
                        outRect.left = startSpacing
                    }
                    if (position + 1 == count) {
                        outRect.right = endSpacing
                    } else {
                        outRect.right = spacing
                    }
                } else {
                    if (position + 1 != count) {
                        outRect.right = spacing
                    }
                }
            }
            else -> {
                if (startSpacing > 0 || endSpacing > 0) {
                    if (position == 0) {
                        outRect.top = startSpacing
                    }
                    if (position + 1 == count) {
                        outRect.bottom = endSpacing
                    } else {
                        outRect.bottom = spacing
                    }
                } else {
                    if (position + 1 != count) {
                        outRect.bottom = spacing
                    }
                }
            }
        }
    }
}
