/*
 * Builds the toolbar's start container: a horizontal LinearLayout with the start-container id that
 * packs its children at the start and centers them vertically.
 */
package com.zenrelin.ui.view

import android.view.Gravity
import android.widget.LinearLayout
import com.zenrelin.R

internal class ToolbarStartContainerInitializer(
    val toolbar: ToolbarView
) : () -> LinearLayout {
    override fun invoke() = LinearLayout(toolbar.context)
        .apply {
            id = R.id.vgToolbarContainerStart
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
}
