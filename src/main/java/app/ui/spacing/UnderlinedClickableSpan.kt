/*
 * A clickable text span drawn in bold, with underlining taken from the theme attribute
 * _bool_are_hyperlinks_underlined, read once at construction; subclasses supply onClick.
 */
package app.ui.spacing

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import com.zenrelin.R

abstract class UnderlinedClickableSpan(context: Context) : ClickableSpan() {

    val underlined: Boolean

    init {
        val typedArray = context.obtainStyledAttributes(intArrayOf(R.attr._bool_are_hyperlinks_underlined))
        // Construction fails when the theme does not define the attribute, instead of falling back
        // to false.
        if (!typedArray.hasValue(0)) {
            throw IllegalArgumentException("Attribute not defined in set.")
        }
        underlined = typedArray.getBoolean(0, false)
        typedArray.recycle()
        if (context !is ContextThemeWrapper) {
            throw IllegalArgumentException(
                "ZiipClickableSpan require context that must be theme wrapper because we fetch custom attribute",
            )
        }
    }

    final override fun updateDrawState(ds: TextPaint) {
        // super sets the link color and an underline; the underline is then replaced by the theme
        // flag.
        super.updateDrawState(ds)
        ds.isUnderlineText = underlined
        ds.isFakeBoldText = true
    }
}
