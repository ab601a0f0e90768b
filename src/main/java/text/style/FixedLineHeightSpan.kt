/*
 * Forces every covered line to a fixed pixel height by rewriting the font metrics passed to
 * chooseHeight, while keeping the ascent-to-descent proportion.
 */
package text.style

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil

/**
 * Fixed [height] for line's text.
 * */
class FixedLineHeightSpan(val height: Int) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int, spanStartV: Int,
        lineHeight: Int, fontMetricsInt: Paint.FontMetricsInt
    ) {
        val descent = fontMetricsInt.descent
        val originHeight = descent - fontMetricsInt.ascent
        // Can happen for empty fontMetricsInt
        if (originHeight <= 0) return

        // Scales descent by height/originHeight. With ascent -30, descent 10 and height 60, the
        // factor is 1.5, so descent becomes 15 and ascent becomes -45.
        fontMetricsInt.descent = ceil(descent.toDouble() * (height * 1f / originHeight)).toInt()
        fontMetricsInt.ascent = fontMetricsInt.descent - height
    }
}
