/*
 * Reacts to a view's height changes. The first layout at a non-zero height counts, because the old
 * bounds are zero then.
 */
package com.zenrelin.ui.ext

import android.view.View

/** Calls [action] with the view after every layout pass that changes its height. */
fun View.doOnHeightChange(action: (View) -> Unit) {
    addOnLayoutChangeListener { view, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (bottom - top != oldBottom - oldTop) action(view)
    }
}
