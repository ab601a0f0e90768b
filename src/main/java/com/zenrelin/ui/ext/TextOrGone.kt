/*
 * TextView property that hides the view when its text is null or empty.
 */
package com.zenrelin.ui.ext

import android.widget.TextView
import androidx.core.view.isVisible

/** The text of a TextView that is gone while the text is null or empty. */
var TextView.textOrGone: CharSequence?
    get() = text
    set(value) {
        text = value
        isVisible = !value.isNullOrEmpty()
    }
