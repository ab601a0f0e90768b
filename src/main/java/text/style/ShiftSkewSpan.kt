/*
 * Both measure and draw apply the same change. Each call adds to the paint's existing baseline
 * shift or skew, so nested spans accumulate.
 */
package text.style

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

/**
 * Shift or skew line's text.
 *
 * 0 -> shift up/down
 * other -> skew/italic
 */
class ShiftSkewSpan(val kind: Int, val amount: Float) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        when (kind) {
            // ascent() is negative, so a positive amount raises the text. With ascent -20 and
            // amount 0.5, the shift is -10.
            0 -> paint.baselineShift += ceil(paint.ascent() * amount).toInt()
            else -> paint.textSkewX += amount
        }
    }

    override fun updateMeasureState(paint: TextPaint) {
        when (kind) {
            0 -> paint.baselineShift += ceil(paint.ascent() * amount).toInt()
            else -> paint.textSkewX += amount
        }
    }
}
