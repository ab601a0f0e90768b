/*
 * Frame layout that routes children into start or end containers by their params' side, with a
 * centred title between them. Layout changes in either container re-run the title's margin
 * adjustment, and onFinishInflate finds the back button once the XML children exist.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenrelin.R

/**
 * Toolbar with a centred single-line title between a start and an end container. Children whose
 * [ToolbarLayoutParams.side] is set go into that side's container; the title keeps clear of the
 * wider container. [btnBack] is the child with id btnToolbarBack, if any.
 */
class ToolbarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class ToolbarContainerSide {
        START,
        END,
    }

    val txtTitle: TextView by lazy(ToolbarTitleInitializer(this))
    val startContainer: LinearLayout by lazy(ToolbarStartContainerInitializer(this))
    val endContainer: LinearLayout by lazy(ToolbarEndContainerInitializer(this))

    var btnBack: ImageView? = null

    init {
        // Added through super so the routing in addView is skipped. The title goes last so it is
        // drawn above both containers.
        super.addView(startContainer, -1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        super.addView(endContainer, -1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        super.addView(txtTitle, -1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val onLayoutChanged = ToolbarLayoutChangedAction(this)
        // A margin set inside this layout pass is laid out with the old measure: once it changes,
        // the title is laid out anew.
        val listener = OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val margin = (txtTitle.layoutParams as MarginLayoutParams).marginStart
            onLayoutChanged(v)
            // Only a changed margin posts a relayout, so the loop stops once the margin settles.
            if ((txtTitle.layoutParams as MarginLayoutParams).marginStart != margin) txtTitle.post(txtTitle::requestLayout)
        }
        startContainer.addOnLayoutChangeListener(listener)
        endContainer.addOnLayoutChangeListener(listener)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Params without a side, including plain FrameLayout params, make the child a direct frame
        // child.
        val side = (params as? ToolbarLayoutParams)?.side
        if (side == null) {
            super.addView(child, index, params)
            return
        }
        // The table's entry for the side's ordinal picks the container: 1 is start, 2 is end, and
        // anything else is the frame itself.
        when (ToolbarSideSwitchMap.`$SwitchMap$com$ziip$ui$view$ToolbarView$ToolbarContainerSide`[side.ordinal]) {
            1 -> startContainer.addView(child, params)
            2 -> endContainer.addView(child, params)
            else -> super.addView(child, index, params)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // findViewById searches descendants, so a back button inside a side container is found;
        // the result is null if there is none.
        btnBack = findViewById(R.id.btnToolbarBack)
    }

    /**
     * XML children get ToolbarLayoutParams, so a side given in the layout reaches addView.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams =
        ToolbarLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams =
        ToolbarLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams =
        ToolbarLayoutParams(lp)

    /**
     * Params of another type fail this check, and ViewGroup converts them through
     * generateLayoutParams(lp) before storing them.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is FrameLayout.LayoutParams
}
