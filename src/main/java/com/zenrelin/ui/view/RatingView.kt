/*
 * Draws a rating as a row or column of drawable indicators: every indicator is painted in the
 * inactive tint, then the whole ones below the rating are repainted in the active tint, and the
 * next one is repainted clipped to the fraction. onMeasure is the only place bounds are computed,
 * from intrinsic sizes or the overridden width and height, gravity, spacing, padding and layout
 * direction, and it writes them onto the drawables that onDraw paints. Setters that change only
 * colour or rating call invalidate, while those that change count or size call requestLayout. The
 * init block builds the first indicators and values from styled attributes.
 */
package com.zenrelin.ui.view

import android.animation.StateListAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import com.zenrelin.R
import com.zenrelin.ui.ext.getColorCompat
import androidx.appcompat.content.res.AppCompatResources
import com.zenrelin.ui.ext.getThemeColor
import kotlin.math.roundToInt

/**
 * 지정된 개수의 인디케이터를 나란히 그리고, [rating] 값만큼 활성 색으로 채워 표시하는 레이팅 위젯입니다.
 * 소수점 이하의 값은 해당 인디케이터를 비율만큼 잘라서 그립니다.
 */
open class RatingView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {
    /**
     * Content size computed by onMeasure and used there for right-to-left placement.
     */
    private var measuredWidth = 0
    private var measuredHeight = 0
    /**
     * Per-drawable copies painted by onDraw; indicatorBounds holds one rect per entry, filled in
     * the same order by onMeasure.
     */
    private val indicators: ArrayList<Drawable> = arrayListOf()
    private val indicatorBounds: ArrayList<Rect> = arrayListOf()
    /**
     * Starting value of 5 serves as the default count when the layout gives none.
     */
    private var indicatorCount = 5
    private var minIndicatorWidth = 0
    private var minIndicatorHeight = 0
    private var maxIndicatorWidth = 0
    private var maxIndicatorHeight = 0


    /**
     * Fractional part selects the partially filled indicator; the equality check skips redundant
     * redraws.
     */
    var rating: Float = 0f
        set(rating) {
            if (field == rating) return
            field = rating
            invalidate()
        }

    /**
     * Null means the active pass draws the drawable with its own colours.
     */
    var activeTintColor: Int? = null
        set(tint) {
            if (field == tint) return
            field = tint
            invalidate()
        }

    var inactiveTintColor: Int? = null
        set(tint) {
            if (field == tint) return
            field = tint
            invalidate()
        }

    /**
     * 인디케이터의 너비 또는 높이가 재정의되었는지 여부입니다.
     */
    var hasOverriddenIndicatorDimension = false
        private set

    /**
     * 지정된 값은 드로우 가능 지표가 차지해야 하는 정확한 픽셀 너비를 정의합니다.
     *
     * null이 아닌 값을 지정하면 [hasOverriddenIndicatorDimension]이 "true"가 됩니다.
     * 높이가 지정되지 않은 경우 높이는 너비에 비례하여 자동 조정됩니다.
     *
     * 네거티브 값은 자동으로 제로로 변환됩니다.
     */
    var overriddenIndicatorWidth: Float? = null
        set(indicatorWidth) {
            if (field == indicatorWidth) return
            field = indicatorWidth?.coerceAtLeast(0f)
            hasOverriddenIndicatorDimension = field != null || overriddenIndicatorHeight != null
            requestLayout()
        }

    /**
     * 지정된 값은 드로우 가능한 인디케이터가 지정해야 하는 정확한 픽셀 높이를 정의합니다.
     *
     * null이 아닌 값을 지정하면 [hasOverriddenIndicatorDimension]이 "true"가 됩니다.
     * 인디케이터 그리기 가능 항목은 너비에 비례하여 자동 크기 조정됩니다.
     *
     * 네거티브 값은 자동으로 제로로 변환됩니다. null을 전달하면 [overriddenIndicatorWidth]가
     * 지정된 경우 높이가 너비에 비례하여 조정됩니다.
     */
    var overriddenIndicatorHeight: Float? = null
        set(indicatorHeight) {
            if (field == indicatorHeight) return
            field = indicatorHeight?.coerceAtLeast(0f)
            hasOverriddenIndicatorDimension = field != null || overriddenIndicatorWidth != null
            requestLayout()
        }

    /**
     * Resolves the colour resource through getColorCompat; null clears the tint.
     */
    fun setActiveTintColorResId(color: Int?) = run {
        activeTintColor = color?.let { getColorCompat(it) }
    }

    fun setInactiveTintColorResId(color: Int?) = run {
        inactiveTintColor = color?.let { getColorCompat(it) }
    }

    @SuppressLint("RestrictedApi")
    fun setRatingIndicators(vararg indicator: Int) {
        if (indicator.isEmpty()) return
        indicators.clear()
        indicator.forEach { drawableRes ->
            AppCompatResources.getDrawable(context, drawableRes)!!
                .mutate()
                .constantState!!
                .newDrawable()
                .also { newDrawable ->
                    indicators.add(newDrawable)
                }
        }
        indicatorCount = indicators.size
        requestLayout()
    }

    /**
     * In the layout editor the animator is always dropped.
     */
    override fun setStateListAnimator(stateListAnimator: StateListAnimator?) {
        if (isInEditMode)
            super.setStateListAnimator(null)
        else
            super.setStateListAnimator(stateListAnimator)
    }

    @SuppressLint("RestrictedApi")
    fun setRatingIndicators(vararg indicator: Drawable) {
        if (indicator.isEmpty()) return
        indicators.clear()
        val temp = ArrayList<Drawable>(indicator.size)
        for (drawable in indicator) {
            drawable.mutate().constantState!!.newDrawable().also {
                temp.add(it)
            }
        }
        indicators.addAll(temp)
        indicatorCount = indicators.size
        requestLayout()
    }

    /**
     * [RatingView]를 구성하는 지표의 수를 반환합니다.
     */
    fun getIndicatorCount() = indicatorCount

    /**
     * 인디케이터 사이의 간격을 정의합니다. 픽셀 단위로 지정됩니다.
     */
    var indicatorSpacing = 0
        set(value) {
            if (field == value) return
            field = value.coerceAtLeast(0)
            requestLayout()
        }

    /**
     * Forces bounds to be recomputed once the view is attached.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestLayout()
    }

    /**
     * Relies on bounds assigned in onMeasure; after each draw the tint list is cleared so the next
     * pass starts untinted.
     */
    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        indicators.onEach { drawable ->
            inactiveTintColor?.also {
                drawable.setTint(it)
            }
            drawable.draw(canvas)
            drawable.setTintList(null)
        }
        // Example: rating 3.4 gives three fully active indicators and the fourth clipped to 40% of
        // its size.
        if (rating > 0) {
            val fullIndicatorCount = rating.toInt()
            val partialIndicatorProgress = rating - fullIndicatorCount
            indicators.take(fullIndicatorCount).onEach { drawable ->
                activeTintColor?.also {
                    drawable.setTint(it)
                }
                drawable.draw(canvas)
                drawable.setTintList(null)
            }

            // No partial indicator exists when the rating reaches or exceeds the count, e.g. 5.0
            // with five indicators.
            val partialIndicator = indicators.getOrNull(fullIndicatorCount)
            if (partialIndicator == null) return
            val bounds = partialIndicator.copyBounds()
            val size = RectF(bounds)
            // Horizontal clipping grows from the start edge, which is the right side in
            // right-to-left layouts; vertical clipping grows from the top.
            val isHorizontal = (orientation == HORIZONTAL)
            if (isHorizontal) {
                if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                    size.left = size.right - (size.width() * partialIndicatorProgress)
                } else {
                    size.right = size.left + (size.width() * partialIndicatorProgress)
                }
            } else {
                size.bottom = size.top + (size.height() * partialIndicatorProgress)
            }
            // The clip is applied last, so only the partial indicator is affected.
            canvas.clipRect(size)
            activeTintColor?.also {
                partialIndicator.setTint(it)
            }
            partialIndicator.draw(canvas)
            partialIndicator.setTintList(null)
        }
    }

    /**
     * Each indicator size comes from one of four cases. With only a height override, intrinsic
     * 24x12 and height 30 give aspect 2 and width 60; with only a width override of 30 the height
     * is 15. A zero intrinsic height makes the aspect infinite, which falls back to 0, so the
     * width or height becomes 0.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val isHorizontal = orientation == HORIZONTAL
        val isRTL = layoutDirection == LAYOUT_DIRECTION_RTL
        val iw = overriddenIndicatorWidth
        val ih = overriddenIndicatorHeight

        maxIndicatorWidth = 0
        maxIndicatorHeight = 0
        minIndicatorWidth = 0
        minIndicatorHeight = 0

        indicatorBounds.clear()
        indicators.onEach { indicator ->
            val bounds = if (iw == null && ih == null) {
                Rect(0, 0, indicator.intrinsicWidth, indicator.intrinsicHeight)
            } else if (iw == null && ih != null) {
                val intrinsicAspect =
                    (indicator.intrinsicWidth.toFloat() / indicator.intrinsicHeight.toFloat())
                        .takeIf { it.isFinite() }
                val aspect = intrinsicAspect ?: 0f
                Rect(0, 0, (aspect * ih).roundToInt(), ih.toInt())
            } else if (ih == null && iw != null) {
                val intrinsicAspect =
                    (indicator.intrinsicWidth.toFloat() / indicator.intrinsicHeight.toFloat())
                        .takeIf { it.isFinite() }
                val aspect = intrinsicAspect ?: 0f
                val height = (iw / aspect).takeIf { it.isFinite() }?.roundToInt() ?: 0
                Rect(0, 0, iw.toInt(), height)
            } else if (ih != null && iw != null) {
                Rect(0, 0, iw.toInt(), ih.toInt())
            } else {
                Rect(0, 0, indicator.intrinsicWidth, indicator.intrinsicHeight)
            }
            indicatorBounds.add(bounds)
            maxIndicatorWidth = maxOf(bounds.width(), maxIndicatorWidth)
            maxIndicatorHeight = maxOf(bounds.height(), maxIndicatorHeight)
            minIndicatorWidth = minOf(bounds.width(), minIndicatorWidth)
            minIndicatorHeight = minOf(bounds.height(), minIndicatorHeight)
        }

        // When sizes differ, Gravity.apply rewrites each rect as one of its own size aligned
        // inside a container of the largest width and height.
        if (minIndicatorWidth != maxIndicatorWidth || minIndicatorHeight != maxIndicatorHeight) {
            val container = Rect(0, 0, maxIndicatorWidth, maxIndicatorHeight)
            indicatorBounds.onEach { bounds ->
                Gravity.apply(
                    gravity,
                    bounds.width(),
                    bounds.height(),
                    container,
                    bounds,
                    layoutDirection
                )
            }
        }
        // Spacing appears only between neighbours, so n indicators have n minus 1 gaps.
        val totalSpacing = (indicatorBounds.size - 1) * indicatorSpacing

        // Example: five 24 px indicators, spacing 4 and padding 8 on each side give 8 + 120 + 16 +
        // 8 = 152 px wide in horizontal mode.
        val tempW: Int = if (isHorizontal) {
            paddingStart + indicatorBounds.sumOf { it.width() } + totalSpacing + paddingEnd
        } else {
            paddingStart + maxIndicatorWidth + paddingEnd
        }
        measuredWidth = tempW

        val tempH: Int = if (isHorizontal) {
            paddingTop + maxIndicatorHeight + paddingBottom
        } else {
            paddingTop + indicatorBounds.sumOf { it.height() } + totalSpacing + paddingBottom
        }
        measuredHeight = tempH


        // Each rect is moved into place along the main axis; in right-to-left horizontal mode x is
        // mirrored, so with width 152 the first 24 px indicator at start 8 lands at 120.
        var left = paddingStart
        var top = paddingTop
        indicatorBounds.onEachIndexed { index, bounds ->
            bounds.offsetTo(
                if (isHorizontal && isRTL) {
                    measuredWidth - left - bounds.width()
                } else {
                    left
                },
                top
            )
            if (isHorizontal)
                left += bounds.width() + indicatorSpacing
            else
                top += bounds.height() + indicatorSpacing
            // Rect objects are shared with the drawables, so onDraw paints at exactly these
            // positions.
            indicators[index].bounds = bounds
        }

        // Exact specs make the view take its content size whatever constraints the parent passed.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY),
        )
    }

    /**
     * Kept below every property declaration: Kotlin runs initializers in textual order, so the
     * values set here would otherwise be reset by the initializers that follow.
     */
    init {
        // Without this, onDraw would not run for a layout container.
        setWillNotDraw(false)
        val density = resources.displayMetrics.density
        // Two density-independent pixels converted to pixels, e.g. 6 px at density 3.
        val defaultIndicatorSpacing = 2.times(density)

        // Theme colours serve as default tints when the attributes are absent.
        context.getThemeColor(R.attr._color_ic_secondary).also { defaultInactiveTintColor ->
            context.getThemeColor(R.attr._color_ic_brand).also { defaultActiveTintColor ->
                val a = context.obtainStyledAttributes(attrs, R.styleable.RatingView)
                indicators.clear()
                // 인디케이터 아이콘
                var drawable = a.getDrawable(R.styleable.RatingView_rvIndicator)
                // Falls back to ic_star when no indicator drawable is set.
                if (drawable == null) {
                    drawable = AppCompatResources.getDrawable(context, R.drawable.ic_star)!!
                }
                // 인디케이터 개수
                var count = a.getInt(R.styleable.RatingView_rvIndicatorCount, indicatorCount)
                // At least one indicator is always created, even for a zero or negative count.
                count = maxOf(1, count)
                for (i in 0 until count) {
                    // Each copy comes from the constant state so tint and bounds stay independent
                    // per indicator.
                    val newDrawable = drawable.mutate().constantState!!.newDrawable()
                    indicators.add(newDrawable)
                }
                indicatorCount = indicators.size
                requestLayout()

                inactiveTintColor = a.getColor(
                    R.styleable.RatingView_rvInactiveTint,
                    defaultInactiveTintColor
                )
                activeTintColor = a.getColor(
                    R.styleable.RatingView_rvActiveTint,
                    defaultActiveTintColor
                )
                indicatorSpacing = a.getDimension(
                    R.styleable.RatingView_rvIndicatorSpacing,
                    defaultIndicatorSpacing
                ).roundToInt()
                // Defaults to the current rating, so an absent attribute leaves it at 0.
                rating = a.getFloat(
                    R.styleable.RatingView_rvRating,
                    this@RatingView.rating
                )

                // 재정의된 인디케이터 너비
                if (a.hasValue(R.styleable.RatingView_rvIndicatorWidth)) {
                    val iw = a.getDimension(
                        R.styleable.RatingView_rvIndicatorWidth,
                        -1f
                    )
                    // A result of -1f maps to null, leaving the width automatic; the setter clamps
                    // other negatives to 0.
                    overriddenIndicatorWidth = if (iw == -1f) null else iw
                }
                // 재정의된 인디케이터 높이
                if (a.hasValue(R.styleable.RatingView_rvIndicatorHeight)) {
                    val ih = a.getDimension(
                        R.styleable.RatingView_rvIndicatorHeight,
                        -1f
                    )
                    overriddenIndicatorHeight = if (ih == -1f) null else ih
                }
                // The typed array is released only after every attribute has been read.
                a.recycle()
            }
        }
    }
}
