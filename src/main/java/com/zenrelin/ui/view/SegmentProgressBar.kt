/*
 * Custom view drawing a row of equal segments separated by a 4 dp gap. Its state changes only
 * through resetSegments, selectSegment and setProgress.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The HUD's row of treatment segments: the segments before the selected one are full, the
 * selected one is filled up to [setProgress], the ones after it are empty.
 */
class SegmentProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var segmentCount: Int by InvalidateDelegate(this, 0)
        private set
    var selectedSegment: Int by InvalidateDelegate(this, 0)
        private set
    var segmentProgress: Float by InvalidateDelegate(this, 0F)
        private set

    private val gap = resources.displayMetrics.density * 4
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(77, 255, 255, 255) }
    private val fullPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun resetSegments(count: Int, selected: Int) {
        segmentCount = count
        selectSegment(selected)
    }

    fun selectSegment(index: Int) {
        selectedSegment = index
        segmentProgress = 0F
    }

    fun setProgress(value: Float) {
        // Clamped, so 1.4 draws as full and -0.2 as empty.
        segmentProgress = value.coerceIn(0F, 1F)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No segments draws nothing, which also avoids dividing by zero below.
        if (segmentCount <= 0) return
        // Example: width 300, gap 8 (density 2) and 4 segments give (300 - 24) / 4 = 69, with
        // lefts at 0, 77, 154 and 231 and the last segment ending at 300.
        val segmentWidth = (width - gap * (segmentCount - 1)) / segmentCount
        for (index in 0 until segmentCount) {
            val left = index * (segmentWidth + gap)
            canvas.drawRect(left, 0F, left + segmentWidth, height.toFloat(), emptyPaint)
            // A selection past the last index fills every segment; a negative one fills none.
            val filled = when {
                index < selectedSegment -> 1F
                index == selectedSegment -> segmentProgress
                else -> 0F
            }
            canvas.drawRect(left, 0F, left + segmentWidth * filled, height.toFloat(), fullPaint)
        }
    }
}
