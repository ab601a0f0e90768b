/*
 * Draws a checkable switch: an outlined rounded track whose fill fades in, a round thumb that
 * slides across it, and two icons centred on the thumb that cross-fade from the off picture to the
 * on picture. setChecked, or a click, runs a ValueAnimator whose values go into fraction. The
 * fraction setter clamps the value and calls updateAppearance, which turns it into fill alpha,
 * thumb position, thumb colour and icon tints. onMeasure lays out the rectangles that
 * updateAppearance and onDraw both read.
 */
package com.zenrelin.treatment.playback.view

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Checkable
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.withTranslation
import callback.CheckedChangeCallback
import checkable.OnCheckedChangeListener
import com.zenrelin.R
import com.zenrelin.ui.ext.getColorCompat
import com.zenrelin.ui.ext.getThemeColor
import com.zenrelin.ui.ext.lerpInt
import androidx.appcompat.content.res.AppCompatResources
import util.toIntSize

/**
 * 专门供自动播放使用的开关控件。
 *
 * 未开启时显示“自动播放关”图标，开启后渐变为“自动播放开”图标。
 */
class AutoplaySwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : View(context, attrs), Checkable, View.OnClickListener {

    /**
     * Thumb diameter in pixels; like the track sizes below, changing it requests a new layout
     * because onMeasure derives every rectangle from these values.
     */
    var thumbSize: Float = 54f
        set(value) {
            field = value
            requestLayout()
        }
    var trackWidth: Float = 66f
        set(value) {
            field = value
            requestLayout()
        }
    var trackHeight: Float = 24f
        set(value) {
            field = value
            requestLayout()
        }
    var trackStrokeWidth: Float = 4.5f
        set(value) {
            field = value
            trackOutlinePaint.strokeWidth = value
            requestLayout()
        }

    /**
     * Setting a colour on the paints also overwrites their alpha, so updateAppearance runs
     * afterwards to re-apply the fill alpha for the current fraction.
     */
    var trackColor: Int = Color.GRAY
        set(value) {
            field = value
            trackOutlinePaint.color = value
            trackFillPaint.color = value
            updateAppearance()
        }
    var thumbUncheckedColor: Int = Color.GRAY
        set(value) {
            field = value
            updateAppearance()
        }
    var thumbCheckedColor: Int = Color.GRAY
        set(value) {
            field = value
            updateAppearance()
        }

    var uncheckedDrawable: Drawable? = null
        set(value) {
            field = value
            value?.setBounds(0, 0, value.intrinsicWidth, value.intrinsicHeight)
            updateAppearance()
        }
    var checkedDrawable: Drawable? = null
        set(value) {
            field = value
            value?.setBounds(0, 0, value.intrinsicWidth, value.intrinsicHeight)
            updateAppearance()
        }

    var animationDuration: Long = 300L
    var interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

    var onCheckedChangeListener: OnCheckedChangeListener? = null
        set(value) {
            // Assigning the same listener again does nothing. The view makes itself its own click
            // listener only when a non-null listener arrives and no other click listener is set,
            // so clicks toggle the switch only from then on.
            if (field == value) return
            field = value
            if (!hasOnClickListeners() && field != null) super.setOnClickListener(this)
        }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // An unchanged state fires no listener and starts no animation; only the drawable state is
        // refreshed.
        if (checked == this.checked) {
            refreshDrawableState()
            return
        }
        this.checked = checked
        onCheckedChangeListener?.onCheckedChanged(this, checked)

        animator.apply {
            // Read before cancel so that a run interrupted part-way continues from where the thumb
            // is now; falls back to 0 when no Float is available.
            val startValue = animatedValue as? Float ?: 0f
            cancel()
            if ((checked && startValue == 1f) || (!checked && startValue == 0f)) {
                refreshDrawableState()
                return
            }
            // Duration scales with the distance left: turning on from 0.4 with 300 ms takes (1 -
            // 0.4) * 300 = 180 ms, and turning off from 0.4 takes 300 * 0.4 = 120 ms.
            val duration = if (checked) (1f - startValue) * animationDuration
            else animationDuration * startValue
            setFloatValues(startValue, if (checked) 1f else 0f)
            this.duration = duration.toLong()
            start()
        }
        refreshDrawableState()
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    private var trackInnerRadius: Float = 0f
    private var trackRadius: Float = 0f

    private var checked: Boolean = false

    // 开关动画进度：0 为关闭，1 为开启
    private var fraction: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            updateAppearance()
        }

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { animation ->
            (animation.animatedValue as? Float)?.let { fraction = it }
        }
    }

    private val trackOutlinePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val trackFillPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }

    private val contentBounds = RectF()
    private val thumbRect = RectF()
    private val trackRect = RectF()
    private val trackInnerRect = RectF()
    private var thumbCenterX = 0f

    /**
     * This block sits after the paints, animator and rectangles because the setters it calls use
     * them; any of them declared after it would still be null here.
     */
    init {
        setWillNotDraw(false)
        // Sizes are given in dp and scaled by screen density, so at density 2 the thumb is 36 px,
        // the track 44 by 16 px and the stroke 3 px.
        thumbSize = context.resources.displayMetrics.density * 18f
        trackWidth = context.resources.displayMetrics.density * 22f
        trackHeight = context.resources.displayMetrics.density * 8f
        trackStrokeWidth = context.resources.displayMetrics.density * 1.5f
        trackColor = context.getThemeColor(R.attr._color_ic_player_control)
        thumbUncheckedColor = context.getThemeColor(R.attr._color_ic_player_control)
        thumbCheckedColor = getColorCompat(R.color.white)
        uncheckedDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_autoplay_off)
        checkedDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_autoplay_on)

        val array = context.obtainStyledAttributes(attrs, R.styleable.AutoplaySwitch)
        // Without the checked attribute the switch stays unchecked.
        if (array.hasValue(R.styleable.AutoplaySwitch_checked)) {
            // This goes through setChecked, so a true attribute animates towards checked and
            // notifies onCheckedChangeListener, which is still null at this point.
            isChecked = array.getBoolean(R.styleable.AutoplaySwitch_checked, checked)
        }
        array.recycle()
    }

    /**
     * Called from every appearance setter, the fraction setter and onMeasure. Before the first
     * measure thumbRect is empty, so thumbCenterX stays 0 until onMeasure runs.
     */
    fun updateAppearance() {
        val eased = interpolator.getInterpolation(fraction)
        val alpha = lerpInt(fraction, 0, 255).toInt()
        trackFillPaint.alpha = alpha

        thumbCenterX = thumbRect.left + thumbRect.width() * eased
        val startColor = thumbUncheckedColor
        val endColor = thumbCheckedColor
        // Each ARGB channel is mixed linearly with the unscaled fraction: at 0.5, a red of 136 and
        // a red of 255 give 136 * 0.5 + 255 * 0.5 = 195.5, truncated to 195.
        val blendFactor = fraction
        val inverse = 1f - blendFactor
        val blended = Color.argb(
            (Color.alpha(startColor) * inverse + Color.alpha(endColor) * blendFactor).toInt(),
            (Color.red(startColor) * inverse + Color.red(endColor) * blendFactor).toInt(),
            (Color.green(startColor) * inverse + Color.green(endColor) * blendFactor).toInt(),
            (Color.blue(startColor) * inverse + Color.blue(endColor) * blendFactor).toInt()
        )
        thumbPaint.color = blended

        // SRC_IN keeps each icon's shape but paints it black at the filter's opacity. The off icon
        // fades out as alpha rises while the on icon, drawn over it, fades in, and the two
        // opacities always add up to 255.
        uncheckedDrawable?.run {
            colorFilter = PorterDuffColorFilter(
                ColorUtils.setAlphaComponent(Color.BLACK, 255 - alpha),
                PorterDuff.Mode.SRC_IN
            )
        }
        checkedDrawable?.run {
            colorFilter = PorterDuffColorFilter(
                ColorUtils.setAlphaComponent(Color.BLACK, alpha),
                PorterDuff.Mode.SRC_IN
            )
        }
        invalidate()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshDrawableState()
        jumpDrawablesToCurrentState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalWidthSpec = widthMeasureSpec
        // Only an AT_MOST spec is replaced by the preferred size; EXACTLY and UNSPECIFIED specs
        // pass through unchanged. The part of the thumb that overhangs the track height is added
        // once: a 36 px thumb on a 44 by 16 track gives 44 + 20 plus padding.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            val preferredWidth = trackWidth +
                    (thumbSize - trackHeight).coerceAtLeast(0f) +
                    paddingStart + paddingEnd
            finalWidthSpec = MeasureSpec.makeMeasureSpec(
                preferredWidth.toIntSize(),
                MeasureSpec.EXACTLY
            )
        }

        val finalHeightSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            val preferredHeight = maxOf(thumbSize, trackHeight) +
                    paddingTop + paddingBottom
            MeasureSpec.makeMeasureSpec(preferredHeight.toIntSize(), MeasureSpec.EXACTLY)
        } else heightMeasureSpec

        super.onMeasure(finalWidthSpec, finalHeightSpec)
        val parentWidth = measuredWidth - paddingStart - paddingEnd
        val parentHeight = measuredHeight - paddingTop - paddingBottom
        contentBounds.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (paddingLeft + parentWidth).toFloat(),
            (paddingTop + parentHeight).toFloat()
        )

        trackRect.set(
            contentBounds.centerX() - trackWidth / 2f,
            contentBounds.centerY() - trackHeight / 2f,
            contentBounds.centerX() + trackWidth / 2f,
            contentBounds.centerY() + trackHeight / 2f
        )
        // The outline is stroked on the rectangle's edge, so insetting by half the stroke keeps it
        // within trackWidth by trackHeight.
        trackRect.inset(trackStrokeWidth / 2f, trackStrokeWidth / 2f)
        trackRadius = minOf(trackRect.width(), trackRect.height()) / 2f

        trackInnerRect.set(trackRect)
        // The fill is inset one pixel less than the stroke's inner edge so that it tucks under the
        // outline and leaves no gap. With a 3 px stroke on a 44 by 16 track, trackRect is 41 by 13
        // with radius 6.5 and trackInnerRect is 40 by 12 with radius 6.
        trackInnerRect.inset(
            trackStrokeWidth / 2f - 1f.toFloat(),
            trackStrokeWidth / 2f - 1f.toFloat()
        )
        trackInnerRadius = minOf(trackInnerRect.width(), trackInnerRect.height()) / 2f

        thumbRect.set(trackInnerRect)
        // Shrinking the rectangle by the inner radius on each side makes the thumb travel between
        // the centres of the fill's rounded ends: 40 - 2 * 6 = 28 px in the example above.
        thumbRect.inset(trackInnerRadius, 0f)

        updateAppearance()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Paint order matters: first the outline, then the fading fill and the thumb, then the off
        // icon with the on icon over it.
        canvas.drawRoundRect(trackRect, trackRadius, trackRadius, trackOutlinePaint)

        canvas.drawRoundRect(trackInnerRect, trackInnerRadius, trackInnerRadius, trackFillPaint)

        canvas.drawCircle(thumbCenterX, thumbRect.centerY(), thumbSize / 2f, thumbPaint)

        uncheckedDrawable?.let { drawable ->
            val iconLeft = thumbCenterX - drawable.intrinsicWidth / 2f
            val iconTop = thumbRect.centerY() - drawable.intrinsicHeight / 2f
            canvas.withTranslation(iconLeft, iconTop) {
                drawable.draw(this)
            }
        }

        checkedDrawable?.let { drawable ->
            val iconLeft = thumbCenterX - drawable.intrinsicWidth / 2f
            val iconTop = thumbRect.centerY() - drawable.intrinsicHeight / 2f
            canvas.withTranslation(iconLeft, iconTop) {
                drawable.draw(this)
            }
        }
    }

    override fun onClick(v: View) {
        toggle()
    }

    /**
     * Each call wraps the callback in a new listener object, so the equality check in the property
     * setter never skips it.
     */
    fun setOnCheckedChangeListener(listener: CheckedChangeCallback) {
        onCheckedChangeListener = OnCheckedChangeListener { view, checked ->
            listener.onCheckedChanged(view, checked)
        }
    }

    companion object {
        @JvmField
        val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
