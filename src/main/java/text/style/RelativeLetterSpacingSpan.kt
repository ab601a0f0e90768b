package text.style

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span for setting letter spacing given in pixels, converted to ems of the current text size.
 */
class RelativeLetterSpacingSpan(val spacing: Float) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        // Letter spacing is in ems, so 2px at text size 20 and scale 1 gives 0.1.
        val emWidth = paint.textSize * paint.textScaleX
        // require emWidth to prevent divide-by-zero error
        if (emWidth != 0f) paint.letterSpacing = spacing / emWidth
    }

    override fun updateMeasureState(paint: TextPaint) {
        val emWidth = paint.textSize * paint.textScaleX
        // require emWidth to prevent divide-by-zero error
        if (emWidth != 0f) paint.letterSpacing = spacing / emWidth
    }
}
