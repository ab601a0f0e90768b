/*
 * Sets either a font feature settings string or a Typeface on the paint, chosen by the constructor
 * used. kind records that choice and value holds the argument. The draw and measure paths set the
 * same property, so the measured width matches the drawn text.
 */
package text.style

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Sets either font feature settings (kind 0) or a typeface (kind 1) on the paint.
 */
class FontSpan : MetricAffectingSpan {
    val kind: Int
    val value: Any

    constructor(fontFeatureSettings: String) : super() {
        kind = 0
        value = fontFeatureSettings
    }

    constructor(typeface: Typeface) : super() {
        kind = 1
        value = typeface
    }

    override fun updateDrawState(paint: TextPaint) {
        // Only the constructors set kind, to 0 or 1, so the cast in each branch matches the stored
        // value.
        when (kind) {
            0 -> paint.fontFeatureSettings = value as String
            else -> paint.typeface = value as Typeface
        }
    }

    override fun updateMeasureState(paint: TextPaint) {
        when (kind) {
            0 -> paint.fontFeatureSettings = value as String
            else -> paint.typeface = value as Typeface
        }
    }
}
