/*
 * Builds the toolbar title: a TextView with the Display2 style and the title id, kept to one line
 * and ellipsized at the end.
 */
package com.zenrelin.ui.view

import android.text.TextUtils
import android.widget.TextView
import com.zenrelin.R

internal class ToolbarTitleInitializer(
    val toolbar: ToolbarView
) : () -> TextView {
    override fun invoke() = TextView(toolbar.context, null, 0, R.style.Display2)
        .apply {
            id = R.id.txtToolbarTitle
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }
}
