/*
 * A RecyclerView scroll listener that, on each scroll, measures every attached child with two
 * functions and keeps the largest result of each. It calls the matching callback only when that
 * maximum differs from the last one reported.
 */
package com.zenrelin.ui.ext

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

internal class OffsetScrollListener(
    val onFirstChanged: (Int) -> Unit,
    val onSecondChanged: (Int) -> Unit,
    val firstMeasure: (View) -> Number,
    val secondMeasure: (View) -> Number
) : RecyclerView.OnScrollListener() {

    /**
     * Starting at -1 makes the first scroll always report, since the computed maxima are never
     * below 0.
     */
    var lastFirstValue = -1
    var lastSecondValue = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Starting at 0 floors negative measures at 0, and no children give 0; e.g. measures 3.7
        // and 5.2 truncate to 3 and 5, giving 5.
        var offsetFirst = 0
        var offsetSecond = 0

        for (view in recyclerView.children) {
            offsetFirst = max(offsetFirst, firstMeasure(view).toInt())
            offsetSecond = max(offsetSecond, secondMeasure(view).toInt())
        }

        if (lastFirstValue != offsetFirst) {
            this.lastFirstValue = offsetFirst
            onFirstChanged(offsetFirst)
        }
        if (lastSecondValue != offsetSecond) {
            this.lastSecondValue = offsetSecond
            onSecondChanged(offsetSecond)
        }
    }
}
