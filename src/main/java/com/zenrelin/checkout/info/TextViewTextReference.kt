/*
 * Reads and writes a text view's text, and setting the text also sets visibility: null or empty
 * text hides the view, and any other text shows it.
 */
package com.zenrelin.checkout.info

import android.view.View
import android.widget.TextView

internal class TextViewTextReference(
    private val view: TextView,
) {
    fun get(): CharSequence? = view.text
    fun set(text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
