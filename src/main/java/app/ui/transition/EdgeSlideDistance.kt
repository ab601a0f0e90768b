/*
 * Slide distance one scene-root height from the view's current translationY, downward for
 * direction 0 and upward otherwise; sceneRoot must be non-null.
 */
package app.ui.transition

import android.view.View
import android.view.ViewGroup
import common.DiffCallbacks

class EdgeSlideDistance(val direction: Int) : DiffCallbacks(13) {
    override fun getDistance(view: View, sceneRoot: ViewGroup?): Float {
        return when (direction) {
            0 -> view.translationY + sceneRoot!!.height // bottom edge
            else -> view.translationY - sceneRoot!!.height // top edge
        }
    }
}
