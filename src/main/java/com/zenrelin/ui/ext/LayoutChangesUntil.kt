/*
 * Layout helpers: a listener that calls back on each layout until the callback returns true, and a
 * view's height with its vertical margins. For example, a height of 100 with margins 8 and 16
 * gives 124.
 */
package com.zenrelin.ui.ext

import android.view.View
import androidx.core.view.marginBottom
import androidx.core.view.marginTop

/**
 * Runs [callback] on each layout of [view] until it returns true, then stops listening.
 */
class LayoutChangesUntilListener(
    private val callback: (View) -> Boolean,
    private val view: View,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Returning false keeps listening; the callback gets the view the listener was built for.
        if (callback(view)) view.removeOnLayoutChangeListener(this)
    }
}

fun View.observeLayoutChangesUntil(callback: (View) -> Boolean) {
    addOnLayoutChangeListener(LayoutChangesUntilListener(callback, this))
}

/** The view's height with its top and bottom margins. */
val View.outerHeight: Int
    get() = height + marginTop + marginBottom
