/*
 * Snap helper that also watches scrolling and reports the snapped adapter position whenever it
 * changes.
 */
package snap

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import snapping.SnapCallback

/**
 * Snaps a horizontal list to its items and hands each new snapped position to [callback].
 */
class SnapAttacher(private val callback: SnapCallback) : LinearSnapHelper() {

    /**
     * The last reported position. It starts at NO_POSITION, so the first settled snap is always
     * reported.
     */
    private var snappedPosition = RecyclerView.NO_POSITION

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Nothing is added when the view is null.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only settled scrolls count, so positions passed during a fling are not reported.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val layoutManager = recyclerView.layoutManager ?: return
                // When there is no snap view, as in an empty list, nothing is reported.
                val view = findSnapView(layoutManager) ?: return
                val position = layoutManager.getPosition(view)
                // Settling on the same item again, for example after a small drag back, does not
                // repeat the callback.
                if (position != snappedPosition) {
                    snappedPosition = position
                    callback.onSnap(position)
                }
            }
        })
    }
}
