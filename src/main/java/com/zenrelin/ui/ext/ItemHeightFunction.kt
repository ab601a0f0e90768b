/*
 * Maps a view to its current laid-out height in pixels.
 */
package com.zenrelin.ui.ext

import android.view.View

private object ItemHeightFunction : (View) -> Int {
    @Suppress("EXT_KOTLIN_FUNCTION")
    override fun invoke(view: View): Int = view.height
}
