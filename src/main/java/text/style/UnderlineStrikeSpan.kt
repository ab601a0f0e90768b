/*
 * Turns underline and strike-through on or off at draw time only; passing false clears a flag set
 * earlier on the paint.
 */
package text.style

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Set line's text underline/strike-through.
 * */
class UnderlineStrikeSpan(val underline: Boolean, val strikeThrough: Boolean) : CharacterStyle() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = underline
        textPaint.isStrikeThruText = strikeThrough
    }

}
