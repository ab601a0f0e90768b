/*
 * Forwards each focus change to the wrapped listener, if there is one, then runs onFocusLost
 * whenever the view loses focus.
 */
package com.zenrelin.ui.ext

import android.view.View

class FocusLostListener(
    private val wrappedListener: View.OnFocusChangeListener?,
    private val onFocusLost: () -> Unit
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        wrappedListener?.onFocusChange(v, hasFocus)
        if (!hasFocus)
            onFocusLost()
    }
}
