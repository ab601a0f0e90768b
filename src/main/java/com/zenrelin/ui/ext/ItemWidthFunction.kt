/*
 * Maps a view to its current laid-out width in pixels.
 */
package com.zenrelin.ui.ext

import android.view.View

private object ItemWidthFunction : (View) -> Int {
    @Suppress("EXT_KOTLIN_FUNCTION")
    override fun invoke(view: View): Int = view.width
}
