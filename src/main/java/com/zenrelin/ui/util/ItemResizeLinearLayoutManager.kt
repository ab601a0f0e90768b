/*
 * Lays items out in a line like LinearLayoutManager, but rewrites each child's layout params as
 * they are generated so item size follows the RecyclerView's own width and height minus padding.
 * All three generateLayoutParams overrides pass through applyLayoutSize. It first calls
 * computeTargetWidth to refresh targetWidth and the override flags, then writes width or height
 * only where a flag is set. These fields are recomputed on every call, so results track the
 * manager's current size and the public fixedWidthOffset.
 */
package com.zenrelin.ui.util

import kotlin.math.roundToInt

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemResizeLinearLayoutManager : LinearLayoutManager {
    /**
     * Only the four-argument constructor exists, the signature RecyclerView uses when the manager
     * is named in a layout XML attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return super.generateDefaultLayoutParams().applyLayoutSize()
    }

    override fun generateLayoutParams(context: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        return super.generateLayoutParams(context, attrs).applyLayoutSize()
    }

    override fun generateLayoutParams(params: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return super.generateLayoutParams(params).applyLayoutSize()
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // Asks both the manager and the view for a new layout once attached, when width and height
        // can be nonzero.
        requestLayout()
        view?.requestLayout()
    }

    private val widthRatio: Float = 1.0F
    private val heightRatio: Float = 1.0F
    private var overrideHeight: Boolean = false
    private var overrideWidth: Boolean = false
    private var targetWidth: Int = 0
    /**
     * When nonzero, items get the padded inner width minus this many pixels; for example width
     * 1080, start and end padding of 16 each, and offset 100 give 1080 - 32 - 100 = 948.
     */
    var fixedWidthOffset: Int = 0

    /**
     * Sets the appropriate height and width on the given layout params.
     */
    private fun RecyclerView.LayoutParams.applyLayoutSize(): RecyclerView.LayoutParams {
        // Compute how wide this view should be
        computeTargetWidth()

        // Compute how tall this view should be
        val targetHeight = if (heightRatio == 1F) {
            overrideHeight = false
            this@ItemResizeLinearLayoutManager.height - paddingTop - paddingBottom
        } else {
            overrideHeight = true
            (heightRatio * (this@ItemResizeLinearLayoutManager.height - paddingTop - paddingBottom)).roundToInt()
        }

        // Without an override, the params keep whatever size the superclass produced.
        if (overrideWidth)
            width = targetWidth

        if (overrideHeight)
            height = targetHeight

        return this
    }

    /**
     * Computes how wide the items should be from the available width.
     */
    fun computeTargetWidth() {

        targetWidth = if (fixedWidthOffset != 0) {
            overrideWidth = true
            width - paddingStart - paddingEnd - fixedWidthOffset
        } else if (widthRatio == 1F) {
            overrideHeight = false
            width - paddingStart - paddingEnd
        } else {
            overrideWidth = true
            (widthRatio * (width - paddingStart - paddingEnd)).roundToInt()
        }

    }
}
