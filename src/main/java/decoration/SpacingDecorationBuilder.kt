/*
 * Collects three spacing values and copies them onto a new ScrollTracker, whose build produces the
 * decoration.
 */
package decoration

import androidx.recyclerview.widget.RecyclerView
import app.ui.spacing.SpacingItemDecoration
import recycler.layout.ScrollTracker

/**
 * Builds the spacing decoration of [recyclerView] for its layout manager: [edgeSpacing] between
 * items, [verticalSpacing] at the end and [horizontalSpacing] at the start.
 */
class SpacingDecorationBuilder(private val recyclerView: RecyclerView) {
    var edgeSpacing: Int = 0
    var verticalSpacing: Int = 0
    var horizontalSpacing: Int = 0

    /**
     * Each call makes a fresh ScrollTracker, so values changed later only affect later builds.
     * Unset values stay 0.
     */
    fun build(): SpacingItemDecoration = ScrollTracker(recyclerView).also {
        // edgeSpacing goes to limit, verticalSpacing to count and horizontalSpacing to threshold.
        it.limit = edgeSpacing
        it.count = verticalSpacing
        it.threshold = horizontalSpacing
    }.build()
}
