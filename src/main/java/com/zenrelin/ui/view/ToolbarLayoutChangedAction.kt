/*
 * Layout-change callback that gives the toolbar title equal start and end margins, both set to the
 * larger outer width of the two side containers. For example, widths 48 and 96 give 96 on each
 * side. It ignores its view argument.
 */
package com.zenrelin.ui.view

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.zenrelin.ui.ext.getOuterWidth
import kotlin.math.max

internal class ToolbarLayoutChangedAction(
    val toolbar: ToolbarView
) : (View) -> Unit {
    override fun invoke(view: View) {
        toolbar.txtTitle.updateLayoutParams<FrameLayout.LayoutParams> {
            val margin = max(this@ToolbarLayoutChangedAction.toolbar.startContainer.getOuterWidth(),
                this@ToolbarLayoutChangedAction.toolbar.endContainer.getOuterWidth())
            marginStart = margin
            marginEnd = margin
        }
    }
}
