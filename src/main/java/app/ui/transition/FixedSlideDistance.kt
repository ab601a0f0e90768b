/*
 * Slide distance equal to the view's current translationY minus a fixed distance; sceneRoot is not
 * used.
 */
package app.ui.transition

import android.view.View
import android.view.ViewGroup
import common.DiffCallbacks

class FixedSlideDistance(val distance: Int) : DiffCallbacks(13) {
    override fun getDistance(view: View, sceneRoot: ViewGroup?): Float {
        return view.translationY - distance
    }
}
