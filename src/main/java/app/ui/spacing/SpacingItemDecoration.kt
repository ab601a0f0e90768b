/*
 * Base for spacing decorations: getItemOffsets looks up the view's adapter position and item count
 * in the given recyclerView and hands them to applyOffsets, which subclasses implement.
 */
package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SpacingItemDecoration(
    val recyclerView: RecyclerView,
    val spacing: Int,
    val endSpacing: Int,
    val startSpacing: Int,
) : RecyclerView.ItemDecoration() {
    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = recyclerView.getChildAdapterPosition(view)
        // -1 means the view has no adapter position, so its offsets stay zero.
        if (position == -1) {
            return
        }
        val count = recyclerView.adapter?.itemCount ?: 0
        applyOffsets(outRect, position, count)
    }
    abstract fun applyOffsets(outRect: Rect, position: Int, count: Int)
}
