/*
 * Writes an offset straight into an AppBarLayout's AppBarLayout.Behavior. If the layout params or
 * the behavior are of another type, nothing happens.
 */
package com.zenrelin.ui.ext

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.setAppBarOffset(offset: Int) {
    val params = layoutParams
    (params as? CoordinatorLayout.LayoutParams)?.behavior.let { (it as? AppBarLayout.Behavior) }
        ?.let { behavior ->
            behavior.setTopAndBottomOffset(offset)
        }
}
