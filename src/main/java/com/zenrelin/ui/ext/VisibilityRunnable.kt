/*
 * A Runnable that sets the held view to VISIBLE each time it runs.
 */
package com.zenrelin.ui.ext

import android.view.View

internal class VisibilityRunnable(
    val view: View
) : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
    }
}
