package com.zenrelin.ui.view

import android.view.View

/**
 * Runs listener with the clicked view as the receiver.
 */
class ClickDispatchListener(private val kind: Int, private val listener: View.() -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        // Kind 0 is used by ErrorView, any other kind by PlaceholderView.
        when (kind) {
            0 -> listener(v)
            else -> listener(v)
        }
    }

}
