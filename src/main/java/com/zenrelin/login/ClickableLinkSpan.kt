/*
 * Underlined clickable span that passes the text it was built with to the given callback.
 */
package com.zenrelin.login

import android.content.Context
import android.view.View
import app.ui.spacing.UnderlinedClickableSpan

class ClickableLinkSpan(
        private val callback: (String) -> Unit,
        private val text: String,
        context: Context,
        val variant: Int
) : UnderlinedClickableSpan(context) {

    /**
     * The clicked view is ignored, so every click on this span passes the same stored text.
     */
    override fun onClick(widget: View) {
        callback.invoke(text)
    }
}
