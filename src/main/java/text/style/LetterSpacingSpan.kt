package text.style

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span for setting letter spacing to specific value.
 */
class LetterSpacingSpan(val spacing: Float) : MetricAffectingSpan() {

    /**
     * Replaces any earlier letter spacing rather than adding to it.
     */
    override fun updateDrawState(paint: TextPaint) {
        paint.letterSpacing = spacing
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.letterSpacing = spacing
    }
}
