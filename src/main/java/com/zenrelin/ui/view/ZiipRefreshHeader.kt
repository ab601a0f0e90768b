/*
 * Refresh header that fills fields inherited from u6.a_2 during construction. It builds a v6.e_2
 * drawable and sets it in a v6.a_2 view with 4 dp elevation and an oval background. It also sets
 * up a Path and an anti-aliased fill Paint. Attributes from v6.f_2.a set the paint's colour, its
 * shadow and K1. The drawable's colour fields are then reassigned from the theme's brand colour.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zenrelin.R
import com.zenrelin.ui.ext.getThemeColor

public class ZiipRefreshHeader(

    context: Context,
    attrs: AttributeSet?

) : u6.a_2(context, attrs, 0) {

    init {
        K1 = false
        d = y6.b_2.f
        // 100 dp times C6.b_2.a, rounded by adding 0.5 before truncating: a factor of 2.75 gives
        // 275.5, so 275.
        minimumHeight = (DEFAULT_MIN_HEIGHT * C6.b_2.a + 0.5f).toInt()
        val progressDrawable = v6.e_2(this)
        q = progressDrawable
        val defaultColors = intArrayOf(
            0xff0099cc.toInt(),
            0xffff4444.toInt(),
            0xff669900.toInt(),
            0xffaa66cc.toInt(),
            0xffff8800.toInt(),
        )
        val spinnerRing = progressDrawable.d
        spinnerRing.i = defaultColors
        spinnerRing.j = 0
        spinnerRing.t = defaultColors[0]

        val circleView = v6.a_2(context)
        val density = circleView.resources.displayMetrics.density
        val circleBackground = ShapeDrawable(OvalShape())
        circleView.elevation = density * 4f
        circleBackground.paint.color = DEFAULT_SPINNER_BACKGROUND_COLOR
        circleView.background = circleBackground
        p = circleView
        circleView.setImageDrawable(progressDrawable)
        circleView.alpha = 0F
        addView(circleView)
        // 40 dp times display density, truncated: density 2.625 gives 105.
        n = (resources.displayMetrics.density * CIRCLE_DIAMETER).toInt()

        x = Path()
        val paint = Paint()
        y = paint
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        context.obtainStyledAttributes(attrs, v6.f_2.a).apply {

            // Index 4, when present, overrides this value, because the 9 value is its default
            // below.
            val fixedRelease = getBoolean(9, false)
            K1 = fixedRelease
            val wrapIcon = getBoolean(6, true)
            // Index 0, when set, overrides this colour.
            paint.color = getColor(5, DEFAULT_ARROW_LINE_COLOR)

            // Index 3 replaces this shadow when both exist; both take index 2's colour and default
            // to radius 0.
            if (hasValue(8)) {
                paint.setShadowLayer(
                    getDimensionPixelOffset(8, DEFAULT_SHADOW_SIZE).toFloat(),
                    0f, 0f,
                    getColor(2, DEFAULT_SHADOW_COLOR)
                )
                // Hardware acceleration on older API levels does not draw paint shadow layers for
                // non-text drawing, hence the software layer.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }

            K1 = getBoolean(4, fixedRelease)

            getBoolean(1, wrapIcon)

            if (hasValue(0)) {
                paint.color = getColor(0, DEFAULT_ARROW_LINE_COLOR)
            }

            if (hasValue(3)) {
                paint.setShadowLayer(
                    getDimensionPixelOffset(3, DEFAULT_SHADOW_SIZE).toFloat(),
                    0f, 0f,
                    getColor(2, DEFAULT_SHADOW_COLOR)
                )
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }

            recycle()

        }

        // These last assignments of i, j and t use the one-element theme colour array.
        val brandColors = intArrayOf(getThemeColor(context, R.attr._color_ic_brand))
        spinnerRing.i = brandColors
        spinnerRing.j = 0
        spinnerRing.t = brandColors[0]
        // This replaces the oval ShapeDrawable set as background above.
        circleView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

    }

    private companion object {

        private const val CIRCLE_DIAMETER = 40f // DP
        private const val DEFAULT_ARROW_LINE_COLOR = 0xff11bbff.toInt()
        private const val DEFAULT_MIN_HEIGHT = 100f // DP
        private const val DEFAULT_SHADOW_COLOR = 0xff000000.toInt()
        private const val DEFAULT_SHADOW_SIZE = 0
        private const val DEFAULT_SPINNER_BACKGROUND_COLOR = 0xfffafafa.toInt()

    }

}
