/*
 * Builds the toolbar's end container: a horizontal LinearLayout with the end-container id that
 * packs its children at the end and centers them vertically.
 */
package com.zenrelin.ui.view

import android.view.Gravity
import android.widget.LinearLayout
import com.zenrelin.R

internal class ToolbarEndContainerInitializer(
    val toolbar: ToolbarView
) : () -> LinearLayout {
    override fun invoke() = LinearLayout(toolbar.context)
        .apply {
            id = R.id.vgToolbarContainerEnd
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
}
