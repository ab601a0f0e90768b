/*
 * Moves a view under a given ViewGroup and first detaches it from any previous parent.
 */
package viewgroups

import android.view.View
import android.view.ViewGroup

object ViewGroups {
    /** Moves [view] from its current parent, if any, into [parent]. */
    @JvmStatic
    fun attach(view: View, parent: ViewGroup) {
        // If the view is already a child here, removing and re-adding it would only move it to the
        // end.
        if (view.parent == parent) return
        (view.parent as? ViewGroup)?.removeView(view)
        // addView throws while the view still has a parent, which is why the removal above is
        // needed.
        parent.addView(view)
    }
}
