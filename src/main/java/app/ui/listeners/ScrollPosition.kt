/*
 * A plain holder. Both fields start as RecyclerView.NO_POSITION, meaning no position has been
 * recorded yet.
 */
package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView

/** The last completely visible position of a list, and the one before the last scroll. */
class ScrollPosition {
    var lastVisible: Int = RecyclerView.NO_POSITION
    var previousLastVisible: Int = RecyclerView.NO_POSITION
}
