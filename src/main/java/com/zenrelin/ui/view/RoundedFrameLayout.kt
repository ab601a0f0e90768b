/*
 * A FrameLayout that clips its background and children to a rounded rectangle, can size itself
 * from a width-to-height ratio or cap its height, and can paint a soft drop shadow around itself.
 * Corner settings flow from cornerRadius and cornersFlag into cornerRadii. onMeasure,
 * onSizeChanged and onAttachedToWindow then call updateOutline, which caps those radii into
 * clipRadii, rebuilds clipPath from contentRect and installs a fresh outline provider. draw paints
 * the optional shadow first, outside any clip, and then runs the normal drawing inside clipPath.
 * contentRect is only set in onMeasure, so the clip and the shadow geometry follow the last
 * measured size, and most settings are written to a Bundle and read back across state saves.
 */
package com.zenrelin.ui.view

import android.animation.StateListAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import androidx.core.math.MathUtils
import androidx.core.os.bundleOf
import com.zenrelin.R
import com.zenrelin.ui.ext.MeasureMode
import com.zenrelin.ui.ext.getMeasureMode
import com.zenrelin.ui.ext.hasFlags
import kotlin.math.min
import kotlin.math.roundToInt
import outline.RoundRectOutlineProvider

/**
 * 角标可控
 */
open class RoundedFrameLayout(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    /**
     * Radius in pixels for each corner that cornersFlag selects; the custom shadow also reads it
     * directly for all four corners, whatever the flag.
     */
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            cornersFlag = cornersFlag // To update the corner radii
        }

    // Bit 1: top-left, 2: top-right, 8: bottom-right, 4: bottom-left; 0 rounds every corner
    var cornersFlag: Int = 0
        set(value) {
            // Negative flags are stored as 0, so they round every corner.
            val maxFlag = Math.max(0, value)
            field = maxFlag
            if (maxFlag == 0) {
                cornerRadii.fill(cornerRadius, 0, cornerRadii.size)
            } else {
                // cornerRadii holds x/y radius pairs in top-left, top-right, bottom-right,
                // bottom-left order, as Path.addRoundRect expects; flag 3 with radius 12 gives
                // 12,12,12,12,0,0,0,0, rounding only the top corners.
                cornerRadii[0] = if (field hasFlags 1) cornerRadius else 0f
                cornerRadii[1] = if (field hasFlags 1) cornerRadius else 0f
                cornerRadii[2] = if (field hasFlags 2) cornerRadius else 0f
                cornerRadii[3] = if (field hasFlags 2) cornerRadius else 0f
                cornerRadii[4] = if (field hasFlags 8) cornerRadius else 0f
                cornerRadii[5] = if (field hasFlags 8) cornerRadius else 0f
                cornerRadii[6] = if (field hasFlags 4) cornerRadius else 0f
                cornerRadii[7] = if (field hasFlags 4) cornerRadius else 0f
            }
            // The radii reach clipPath only through updateOutline, which runs from onMeasure, so a
            // layout pass is requested rather than a bare redraw.
            requestLayout()
        }

    /**
     * When true, every corner takes half the smaller side, turning the view into a circle or
     * capsule regardless of cornerRadius and cornersFlag.
     */
    var shouldUseMaxCorners = false
        set(value) {
            if (field == value) return
            field = value
            updateOutline()
            invalidate()
        }
    /**
     * Clamped to 0..1; a change only asks for the outline provider to be queried again, with no
     * relayout or redraw here.
     */
    var elevationAlpha = 1f
        set(value) {
            val alpha = MathUtils.clamp(value, 0f, 1f)
            if (field == alpha) return
            field = alpha
            invalidateOutline()
        }
    /**
     * Width divided by height, clamped to 0..1 so the view is never wider than tall; null turns
     * ratio sizing off and lets maxHeight apply instead.
     */
    var widthHeightRatio: Float? = null
        set(value) {
            val ratio = if (value != null) MathUtils.clamp(value, 0f, 1f) else null
            if (field == ratio) return
            field = ratio
            requestLayout()
        }

    /**
     * Height cap in pixels; any value of 0 or below leaves the parent's height spec untouched.
     */
    var maxHeight: Int = -1
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    /**
     * Requested radii per corner, rebuilt by the cornersFlag setter; both arrays start at 0
     * because cornerRadius is still 0 when they are created.
     */
    private val cornerRadii = FloatArray(8) { cornerRadius }
    /**
     * Working copy of cornerRadii after capping in updateOutline; clipPath is built from this
     * array.
     */
    private val clipRadii = FloatArray(8) { cornerRadius }

    private val shadowPaint = SegmentPaint(7)
    /**
     * The setter derives shadowEndColor as the same colour with zero alpha, so each gradient fades
     * from this colour out to transparent.
     */
    var shadowStartColor: Int = Color.parseColor("#15000000")
        set(value) {
            if (field == value) return
            field = value
            shadowEndColor = ColorUtils.setAlphaComponent(value, 0)
            invalidate()
        }
    /**
     * Kept in step with shadowStartColor by its setter, and assigned directly only when state is
     * restored.
     */
    private var shadowEndColor: Int = ColorUtils.setAlphaComponent(shadowStartColor, 0)
    private val shadowRect: RectF = RectF()
    /**
     * When on, draw paints the shadow before the clipped content.
     */
    var shouldDrawCustomShadow: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }
    /**
     * The getter returns the stored width scaled by shadowFraction, so 32 with a fraction of 0.5
     * reads as 16, while the setter stores and compares the unscaled value.
     */
    var shadowWidth: Float = 32f
        get() = if (shadowFraction != 1f) field * shadowFraction else field
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }
    /**
     * Scales shadowWidth and both offsets together, so moving it from 0 to 1 grows the whole
     * shadow; values outside 0..1 are clamped.
     */
    var shadowFraction: Float = 1f
        set(value) {
            if (field == value) return
            field = value.coerceIn(0f..1f)
            invalidate()
        }
    /**
     * Read through the same shadowFraction scaling as shadowWidth.
     */
    var shadowOffsetX = 0f
        get() = if (shadowFraction != 1f) field * shadowFraction else field
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }
    var shadowOffsetY = 0f
        get() = if (shadowFraction != 1f) field * shadowFraction else field
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    /**
     * Measured bounds anchored at 0,0, set in onMeasure and used for both clipPath and the shadow
     * geometry.
     */
    private val contentRect: RectF = RectF()
    private val measuredRect: Rect = Rect()
    /**
     * Left empty when no corner is rounded, which tells draw to skip clipping.
     */
    private val clipPath: Path = Path()

    init {
        // ViewGroups skip draw when they have no background unless this flag is cleared, which
        // would bypass the override below that clips and paints the shadow.
        setWillNotDraw(false)

        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = Color.BLACK

        // Default vertical shadow offset of 2dp in pixels; an attribute can override it below.
        shadowOffsetY = resources.displayMetrics.density * 2


        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout)
        // The flag is applied before the radius, and the radius setter then rebuilds cornerRadii
        // using that flag.
        cornersFlag = typedArray.getInt(R.styleable.RoundedFrameLayout_cornersFlag, 0)
        if (typedArray.hasValue(R.styleable.RoundedFrameLayout_cornersRadius)) {
            cornerRadius = typedArray.getDimension(
                R.styleable.RoundedFrameLayout_cornersRadius,
                resources.getDimension(R.dimen.corner_4)
            )
        }
        // Only read when present, so an absent attribute keeps -1 and no cap.
        if (typedArray.hasValue(R.styleable.RoundedFrameLayout_android_maxHeight)) {
            maxHeight = typedArray.getDimensionPixelOffset(
                R.styleable.RoundedFrameLayout_android_maxHeight, -1
            )
        }
        if (typedArray.hasValue(R.styleable.RoundedFrameLayout_shouldUseMaxCorners)) {
            shouldUseMaxCorners = typedArray.getBoolean(
                R.styleable.RoundedFrameLayout_shouldUseMaxCorners, shouldUseMaxCorners
            )
        }
        if (typedArray.hasValue(R.styleable.RoundedFrameLayout_elevationAlpha)) {
            elevationAlpha = typedArray.getFloat(
                R.styleable.RoundedFrameLayout_elevationAlpha, elevationAlpha
            )
        }
        if (typedArray.hasValue(R.styleable.RoundedFrameLayout_widthHeightRatio)) {
            // The fallback of 1 is never reached because hasValue is checked first; the setter
            // clamps whatever the attribute holds into 0..1.
            widthHeightRatio = typedArray.getFloat(
                R.styleable.RoundedFrameLayout_widthHeightRatio, 1f
            )
        }
        if (typedArray.hasValue(R.styleable.RoundedFrameLayout_shouldDrawCustomShadow)) {
            shouldDrawCustomShadow = typedArray.getBoolean(
                R.styleable.RoundedFrameLayout_shouldDrawCustomShadow,
                shouldDrawCustomShadow
            )
        }
        if (typedArray.hasValue(R.styleable.RoundedFrameLayout_shadowWidth)) {
            shadowWidth = typedArray.getDimension(
                R.styleable.RoundedFrameLayout_shadowWidth, shadowWidth
            )
        }
        if (typedArray.hasValue(R.styleable.RoundedFrameLayout_shadowOffsetX)) {
            shadowOffsetX = typedArray.getDimension(
                R.styleable.RoundedFrameLayout_shadowOffsetX, shadowOffsetX
            )
        }
        if (typedArray.hasValue(R.styleable.RoundedFrameLayout_shadowOffsetY)) {
            shadowOffsetY = typedArray.getDimension(
                R.styleable.RoundedFrameLayout_shadowOffsetY, shadowOffsetY
            )
        }
        if (typedArray.hasValue(R.styleable.RoundedFrameLayout_shadowStartColor)) {
            shadowStartColor = typedArray.getColor(
                R.styleable.RoundedFrameLayout_shadowStartColor,
                shadowStartColor
            )
        }
        typedArray.recycle()
    }

    // Rebuilds the clip path from the corner radii, capped at half of the smaller side
    private fun updateOutline() {
        // width and height are the laid-out size, 0 before the first layout; a 200x80 view caps
        // radii at 40.
        val maxRadius = min(width, height) / 2f
        // With no size yet the cap becomes Float.MAX_VALUE, so radii pass through uncapped instead
        // of being forced to 0.
        val outlineRadius = maxRadius.takeIf { it > 0f } ?: Float.MAX_VALUE
        // radii aliases clipRadii, so the writes below fill clipRadii in place.
        val radii = clipRadii
        if (shouldUseMaxCorners) {
            // For a 200x80 view every corner becomes 40, a capsule; in the other branch a
            // cornerRadius of 60 is also cut to 40.
            radii.fill(outlineRadius)
        } else {
            clipRadii.forEachIndexed { index, _ ->
                radii[index] = cornerRadii[index].coerceAtMost(outlineRadius)
            }
        }

        if (radii.any { it > 0f }) {
            // rewind clears the path but keeps its storage for the rebuild.
            clipPath.rewind()
            clipPath.addRoundRect(contentRect, radii, Path.Direction.CW)
            clipPath.close()
        } else {
            // reset leaves the path empty, which makes draw skip clipping when every radius is 0.
            clipPath.reset()
        }
        // A new provider is installed on each call; in edit mode the override below replaces it
        // with null.
        setOutlineProvider(RoundRectOutlineProvider(this))
    }


    /**
     * Final so subclasses cannot bypass ratio sizing, the height cap or the contentRect update
     * that clipping relies on.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthHeightRatio = widthHeightRatio
        if (widthHeightRatio != null) {
            // This first pass measures children normally; when exactly one dimension is EXACTLY, a
            // second pass below forces the other one, otherwise this result stands.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            val widthMode = widthMeasureSpec.getMeasureMode()
            val heightMode = heightMeasureSpec.getMeasureMode()
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            if (widthMode == MeasureMode.EXACTLY && heightMode != MeasureMode.EXACTLY) {
                // Height is width divided by the ratio: width 300 with ratio 0.75 gives 400. A
                // ratio of 0 yields Infinity, which is dropped so the height becomes 0.
                val cornerRadius = (widthSize.toFloat() / widthHeightRatio)
                    .takeUnless(Float::isInfinite)
                    ?.takeUnless(Float::isNaN)
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                        cornerRadius?.let { it.roundToInt() } ?: 0, MeasureSpec.EXACTLY
                    )
                )
            } else if (heightMode == MeasureMode.EXACTLY && widthMode != MeasureMode.EXACTLY) {
                // Width is height times the ratio: height 400 with ratio 0.5 gives 200.
                val cornerRadius = (heightSize.toFloat() * widthHeightRatio)
                    .takeUnless(Float::isInfinite)
                    ?.takeUnless(Float::isNaN)
                super.onMeasure(
                    MeasureSpec.makeMeasureSpec(
                        cornerRadius?.let { it.roundToInt() } ?: 0, MeasureSpec.EXACTLY
                    ), heightMeasureSpec
                )
            }
        } else {
            val maxHeight = maxHeight
            // The height spec is rewritten only when maxHeight is positive.
            @Suppress("NAME_SHADOWING") val heightMeasureSpec = if (maxHeight > 0) {
                val heightMode = heightMeasureSpec.getMeasureMode()
                val heightSize = MeasureSpec.getSize(heightMeasureSpec)
                when (heightMode) {
                    // An unbounded height becomes bounded by maxHeight.
                    MeasureMode.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(
                        maxHeight, MeasureSpec.AT_MOST
                    )

                    // An exact height is kept unless it exceeds maxHeight, so 600 with a cap of
                    // 400 becomes exactly 400.
                    MeasureMode.EXACTLY -> MeasureSpec.makeMeasureSpec(
                        min(heightSize, maxHeight), MeasureSpec.EXACTLY
                    )

                    // An AT_MOST bound is replaced by maxHeight itself rather than the smaller of
                    // the two.
                    MeasureMode.AT_MOST -> MeasureSpec.makeMeasureSpec(
                        maxHeight, MeasureSpec.AT_MOST
                    )
                }
            } else {
                heightMeasureSpec
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        // Bounds come from the measured size, so the clip follows any forced ratio or capped
        // height.
        contentRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        measuredRect.set(0, 0, measuredWidth, measuredHeight)
        // width and height may still hold the previous layout here; onSizeChanged repeats this
        // with the new size.
        updateOutline()
    }


    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rerun now that width and height hold the new size, so the corner cap uses it.
        updateOutline()
    }

    override fun setOutlineProvider(provider: ViewOutlineProvider?) {
        // In the layout editor preview, no outline provider is installed.
        if (isInEditMode) {
            super.setOutlineProvider(null)
        } else {
            super.setOutlineProvider(provider)
        }
    }

    override fun setStateListAnimator(stateListAnimator: StateListAnimator?) {
        // Likewise no state list animator is installed in the editor preview.
        if (isInEditMode) {
            super.setStateListAnimator(null)
        } else {
            super.setStateListAnimator(stateListAnimator)
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds the clip and reinstalls the outline provider on attach.
        updateOutline()
    }

    /**
     * Final and only delegates, so subclasses keep FrameLayout's interception.
     */
    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    final override fun draw(canvas: Canvas) {
        // The shadow is drawn before any clip, so it can extend past the rounded shape; parts
        // outside the view's bounds show only if the parent does not clip its children.
        if (shouldDrawCustomShadow) {
            val translateSave = canvas.save()
            // A solid copy of the rounded shape, shifted by the offsets, forms the body of the
            // shadow under the content.
            canvas.translate(shadowOffsetX, shadowOffsetY)
            try {
                shadowPaint.shader = null
                shadowPaint.color = shadowStartColor
                canvas.drawPath(clipPath, shadowPaint)
            } finally {
                canvas.restoreToCount(translateSave)
            }
            // Paint alpha scales shader output, so opaque black is restored to let each gradient
            // show its own colours unchanged.
            shadowPaint.color = Color.BLACK


            // 左
            shadowPaint.shader = LinearGradient(
                contentRect.left + shadowOffsetX,
                contentRect.top,
                contentRect.left - shadowWidth + shadowOffsetX,
                contentRect.top,
                shadowStartColor,
                shadowEndColor,
                Shader.TileMode.CLAMP
            )
            // Each edge strip is shadowWidth thick and stops cornerRadius short of both ends,
            // leaving the corners to the arcs; its gradient runs from shadowStartColor at the edge
            // to shadowEndColor at the outer side.
            shadowRect.set(
                contentRect.left - shadowWidth,
                contentRect.top + cornerRadius,
                contentRect.left,
                contentRect.bottom - cornerRadius
            )
            // The gradient coordinates already include the offsets, so shifting the strip keeps it
            // lined up with its fade.
            shadowRect.offset(shadowOffsetX, shadowOffsetY)
            canvas.drawRect(shadowRect, shadowPaint)

            // 上
            shadowPaint.shader = LinearGradient(
                contentRect.left,
                contentRect.top + shadowOffsetY,
                contentRect.left,
                contentRect.top - shadowWidth + shadowOffsetY,
                shadowStartColor,
                shadowEndColor,
                Shader.TileMode.CLAMP
            )
            shadowRect.set(
                contentRect.left + cornerRadius,
                contentRect.top - shadowWidth,
                contentRect.right - cornerRadius,
                contentRect.top
            )
            shadowRect.offset(shadowOffsetX, shadowOffsetY)
            canvas.drawRect(shadowRect, shadowPaint)

            // 右
            shadowPaint.shader = LinearGradient(
                contentRect.right + shadowOffsetX,
                contentRect.top,
                contentRect.right + shadowWidth + shadowOffsetX,
                contentRect.top,
                shadowStartColor,
                shadowEndColor,
                Shader.TileMode.CLAMP
            )
            shadowRect.set(
                contentRect.right,
                contentRect.top + cornerRadius,
                contentRect.right + shadowWidth,
                contentRect.bottom - cornerRadius
            )
            shadowRect.offset(shadowOffsetX, shadowOffsetY)
            canvas.drawRect(shadowRect, shadowPaint)

            // 下
            shadowPaint.shader = LinearGradient(
                contentRect.left,
                contentRect.bottom + shadowOffsetY,
                contentRect.left,
                contentRect.bottom + shadowWidth + shadowOffsetY,
                shadowStartColor,
                shadowEndColor,
                Shader.TileMode.CLAMP
            )
            shadowRect.set(
                contentRect.left + cornerRadius,
                contentRect.bottom,
                contentRect.right - cornerRadius,
                contentRect.bottom + shadowWidth
            )
            shadowRect.offset(shadowOffsetX, shadowOffsetY)
            canvas.drawRect(shadowRect, shadowPaint)

            // 左上角
            shadowPaint.shader = RadialGradient(
                contentRect.left + cornerRadius + shadowOffsetX,
                contentRect.top + cornerRadius + shadowOffsetY,
                cornerRadius + shadowWidth,
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, shadowStartColor, shadowEndColor),
                floatArrayOf(0f, cornerRadius / (cornerRadius + shadowWidth), cornerRadius / (cornerRadius + shadowWidth), 1f),
                Shader.TileMode.CLAMP
            )
            // The radial stops keep the inner cornerRadius transparent and then fade: radius 16
            // and width 32 put both middle stops at 1/3, so the fade covers the outer 32 pixels.
            shadowRect.set(
                contentRect.left + cornerRadius,
                contentRect.top + cornerRadius,
                contentRect.left + cornerRadius,
                contentRect.top + cornerRadius
            )
            // Insetting the zero-size rect at the corner's circle centre outward by cornerRadius +
            // shadowWidth gives the square that bounds the arc.
            shadowRect.inset(-cornerRadius - shadowWidth, -cornerRadius - shadowWidth)
            shadowRect.offset(shadowOffsetX, shadowOffsetY)
            // Angles grow clockwise from the positive x axis, so a 90-degree sweep from 180 covers
            // the top-left quadrant; useCenter makes it a filled wedge.
            canvas.drawArc(
                shadowRect, 180f, 90f,
                true, shadowPaint
            )


            // 右上角
            shadowPaint.shader = RadialGradient(
                contentRect.right - cornerRadius + shadowOffsetX,
                contentRect.top + cornerRadius + shadowOffsetY,
                cornerRadius + shadowWidth,
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, shadowStartColor, shadowEndColor),
                floatArrayOf(0f, cornerRadius / (cornerRadius + shadowWidth), cornerRadius / (cornerRadius + shadowWidth), 1f),
                Shader.TileMode.CLAMP
            )
            shadowRect.set(
                contentRect.right - cornerRadius,
                contentRect.top + cornerRadius,
                contentRect.right - cornerRadius,
                contentRect.top + cornerRadius
            )
            shadowRect.inset(-cornerRadius - shadowWidth, -cornerRadius - shadowWidth)
            shadowRect.offset(shadowOffsetX, shadowOffsetY)
            // 270 to 360 degrees is the top-right quadrant.
            canvas.drawArc(
                shadowRect, 270f, 90f,
                true, shadowPaint
            )


            // 右下角
            shadowPaint.shader = RadialGradient(
                contentRect.right - cornerRadius + shadowOffsetX,
                contentRect.bottom - cornerRadius + shadowOffsetY,
                cornerRadius + shadowWidth,
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, shadowStartColor, shadowEndColor),
                floatArrayOf(0f, cornerRadius / (cornerRadius + shadowWidth), cornerRadius / (cornerRadius + shadowWidth), 1f),
                Shader.TileMode.CLAMP
            )
            shadowRect.set(
                contentRect.right - cornerRadius,
                contentRect.bottom - cornerRadius,
                contentRect.right - cornerRadius,
                contentRect.bottom - cornerRadius
            )
            shadowRect.inset(-cornerRadius - shadowWidth, -cornerRadius - shadowWidth)
            shadowRect.offset(shadowOffsetX, shadowOffsetY)
            // 0 to 90 degrees is the bottom-right quadrant.
            canvas.drawArc(
                shadowRect, 0f, 90f,
                true, shadowPaint
            )

            // 左下角
            shadowPaint.shader = RadialGradient(
                contentRect.left + cornerRadius + shadowOffsetX,
                contentRect.bottom - cornerRadius + shadowOffsetY,
                cornerRadius + shadowWidth,
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, shadowStartColor, shadowEndColor),
                floatArrayOf(0f, cornerRadius / (cornerRadius + shadowWidth), cornerRadius / (cornerRadius + shadowWidth), 1f),
                Shader.TileMode.CLAMP
            )
            shadowRect.set(
                contentRect.left + cornerRadius,
                contentRect.bottom - cornerRadius,
                contentRect.left + cornerRadius,
                contentRect.bottom - cornerRadius
            )
            shadowRect.inset(-cornerRadius - shadowWidth, -cornerRadius - shadowWidth)
            shadowRect.offset(shadowOffsetX, shadowOffsetY)
            // 90 to 180 degrees is the bottom-left quadrant.
            canvas.drawArc(
                shadowRect, 90f, 90f,
                true, shadowPaint
            )

        }

        // No rounded corner means no clip, so the content draws as a plain FrameLayout.
        if (clipPath.isEmpty) {
            super.draw(canvas)
        } else {
            // The save count is restored in finally, so the clip is removed even if super.draw
            // throws.
            val clipSave = canvas.save()
            try {
                canvas.clipPath(clipPath)
                super.draw(canvas)
            } finally {
                canvas.restoreToCount(clipSave)
            }
        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both must use the same
     * key for each value.
     */
    companion object Companion {
        private const val EXTRA_KEY_SUPER_STATE = "EXTRA_KEY_SUPER_STATE"

        private const val EXTRA_KEY_CORNER_RADIUS = "EXTRA_KEY_CORNER_RADIUS"
        private const val EXTRA_KEY_CORNER_RADII = "EXTRA_KEY_CORNER_RADII"
        private const val EXTRA_KEY_SHOULD_USE_MAX_CORNERS = "EXTRA_KEY_SHOULD_USE_MAX_CORNERS"
        private const val EXTRA_KEY_ELEVATION_ALPHA = "EXTRA_KEY_ELEVATION_ALPHA"
        private const val EXTRA_KEY_CORNER_FLAG = "EXTRA_KEY_CORNER_FLAG"

        private const val EXTRA_KEY_SHOULD_DRAW_CUSTOM_SHADOW = "EXTRA_KEY_SHOULD_DRAW_CUSTOM_SHADOW"
        private const val EXTRA_KEY_CUSTOM_SHADOW_FRACTION = "EXTRA_KEY_CUSTOM_SHADOW_FRACTION"
        private const val EXTRA_KEY_CUSTOM_SHADOW_WIDTH = "EXTRA_KEY_CUSTOM_SHADOW_WIDTH"
        private const val EXTRA_KEY_CUSTOM_SHADOW_OFFSET_X = "EXTRA_KEY_CUSTOM_SHADOW_OFFSET_X"
        private const val EXTRA_KEY_CUSTOM_SHADOW_OFFSET_Y = "EXTRA_KEY_CUSTOM_SHADOW_OFFSET_Y"
        private const val EXTRA_KEY_CUSTOM_SHADOW_START_COLOR = "EXTRA_KEY_CUSTOM_SHADOW_START_COLOR"
        private const val EXTRA_KEY_CUSTOM_SHADOW_END_COLOR = "EXTRA_KEY_CUSTOM_SHADOW_END_COLOR"

        private const val EXTRA_KEY_WH_RATIO = "EXTRA_KEY_WH_RATIO"
    }

    final override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        // The shadow width and offsets are read through their getters, so they are saved already
        // scaled by shadowFraction; a null ratio is stored as null.
        return bundleOf(
            EXTRA_KEY_SUPER_STATE to parcelable,
            EXTRA_KEY_CORNER_RADIUS to cornerRadius,
            EXTRA_KEY_CORNER_RADII to cornerRadii,
            EXTRA_KEY_SHOULD_USE_MAX_CORNERS to shouldUseMaxCorners,
            EXTRA_KEY_ELEVATION_ALPHA to elevationAlpha,
            EXTRA_KEY_CORNER_FLAG to cornersFlag,

            EXTRA_KEY_SHOULD_DRAW_CUSTOM_SHADOW to shouldDrawCustomShadow,
            EXTRA_KEY_CUSTOM_SHADOW_FRACTION to shadowFraction,
            EXTRA_KEY_CUSTOM_SHADOW_WIDTH to shadowWidth,
            EXTRA_KEY_CUSTOM_SHADOW_OFFSET_X to shadowOffsetX,
            EXTRA_KEY_CUSTOM_SHADOW_OFFSET_Y to shadowOffsetY,
            EXTRA_KEY_CUSTOM_SHADOW_START_COLOR to shadowStartColor,
            EXTRA_KEY_CUSTOM_SHADOW_END_COLOR to shadowEndColor,

            EXTRA_KEY_WH_RATIO to widthHeightRatio
        )
    }

    final override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a Bundle is unpacked; any other state goes straight to the parent.
        val bundle = state as? Bundle?
        if (bundle != null) {
            super.onRestoreInstanceState(bundle.getParcelable(EXTRA_KEY_SUPER_STATE))
            // The radius is set before cornersFlag, so the flag setter rebuilds cornerRadii with
            // the restored radius.
            cornerRadius = bundle.getFloat(EXTRA_KEY_CORNER_RADIUS)
            bundle.getFloatArray(EXTRA_KEY_CORNER_RADII)?.forEachIndexed { index, f ->
                cornerRadii[index] = f
            }
            shouldUseMaxCorners = bundle.getBoolean(EXTRA_KEY_SHOULD_USE_MAX_CORNERS)
            elevationAlpha = bundle.getFloat(EXTRA_KEY_ELEVATION_ALPHA)
            cornersFlag = bundle.getInt(EXTRA_KEY_CORNER_FLAG)

            shouldDrawCustomShadow = bundle.getBoolean(EXTRA_KEY_SHOULD_DRAW_CUSTOM_SHADOW)
            // The fraction is restored first because the next three values divide by it to undo
            // the scaling applied on save: a saved width of 16 with fraction 0.5 restores a stored
            // width of 32. With fraction 0 the saved value is 0 and is kept.
            shadowFraction = bundle.getFloat(EXTRA_KEY_CUSTOM_SHADOW_FRACTION)
            shadowWidth = bundle.getFloat(EXTRA_KEY_CUSTOM_SHADOW_WIDTH).let { if (shadowFraction != 0f) it / shadowFraction else it }
            shadowOffsetX = bundle.getFloat(EXTRA_KEY_CUSTOM_SHADOW_OFFSET_X).let { if (shadowFraction != 0f) it / shadowFraction else it }
            shadowOffsetY = bundle.getFloat(EXTRA_KEY_CUSTOM_SHADOW_OFFSET_Y).let { if (shadowFraction != 0f) it / shadowFraction else it }
            // Setting the start colour derives an end colour, which the next line then replaces
            // with the saved one.
            shadowStartColor = bundle.getInt(EXTRA_KEY_CUSTOM_SHADOW_START_COLOR)
            shadowEndColor = bundle.getInt(EXTRA_KEY_CUSTOM_SHADOW_END_COLOR)

            // A null ratio was saved as null, which getFloat reads as the -1 default; since the
            // setter clamps to 0..1, a real ratio never equals -1.
            bundle.getFloat(EXTRA_KEY_WH_RATIO, -1f).let {
                if (it == -1f) {
                    widthHeightRatio = null
                } else {
                    widthHeightRatio = it
                }
            }

            // One layout pass rebuilds contentRect and the clip from all the restored values.
            requestLayout()

        } else {
            super.onRestoreInstanceState(state)
        }
    }

    // Not stored: always reads as null
    var onInterceptTouchEventListener: ProgressMarker?
        get() = null
        set(value) {}

}
