/*
 * Turns a touch on a TextView into a character offset and acts on the ClickableSpan there. Every
 * mode runs the same steps: shift the point into layout coordinates, find line and offset, look up
 * spans, then select on press or click on release.
 */
package ui.text

import android.text.Layout
import android.text.Selection
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Handles touches on [ClickableSpan]s in [textView]: a press selects the span, a release clicks it.
 * Returns true only when the touch hits a span.
 */
class LinkTouchListener(private val textView: TextView, private val mode: Int) : View.OnTouchListener {
    /**
     * Mode 0 returns from inside the when; any other mode falls through to the identical code
     * below it.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val widget = textView
                var ret = false
                val action = event.action
                val buffer = SpannableString.valueOf(widget.getText())
                var link: Array<ClickableSpan?>
                // Moves and cancels skip the lookup and return false, leaving the event
                // unconsumed.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    var x: Float = event.x
                    var y: Float = event.y
                    // Event coordinates are relative to the view, so padding is removed and scroll
                    // added: a touch at x=50 with 16 left padding and scrollX 0 lands at layout x
                    // 34.
                    x -= widget.totalPaddingLeft
                    y -= widget.totalPaddingTop
                    x += widget.scrollX
                    y += widget.scrollY
                    val layout: Layout = widget.layout
                    val line: Int = layout.getLineForVertical(y.toInt())
                    // The offset is the one on that line nearest to x, so a touch past the end of
                    // a line maps to the line's end.
                    val off: Int = layout.getOffsetForHorizontal(line, x)
                    // When several spans cover that offset, only the first one returned is used.
                    link = buffer.getSpans(off, off, ClickableSpan::class.java)
                    if (link.isNotEmpty()) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0]!!.onClick(view!!)
                        } else if (action == MotionEvent.ACTION_DOWN) Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0])
                        )
                        ret = true
                    } else {
                        // A touch that misses every span clears any selection left by an earlier
                        // press.
                        Selection.removeSelection(buffer)
                    }
                }
                return ret
            }
        }
        val widget = textView
        var ret = false

        val action: Int = event.action
        val buffer = SpannableString.valueOf(widget.getText())


        var link: Array<ClickableSpan?>

        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN
        ) {
            var x: Float = event.x
            var y: Float = event.y

            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout: Layout = widget.layout
            val line: Int = layout.getLineForVertical(y.toInt())
            val off: Int = layout.getOffsetForHorizontal(line, x)

            link = buffer.getSpans<ClickableSpan>(
                off, off,
                ClickableSpan::class.java
            )

            if (link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    // The span's onClick receives the touched view passed to onTouch, not
                    // textView.
                    link.get(0)?.onClick(view!!)
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(link.get(0)),
                        buffer.getSpanEnd(link.get(0))
                    )
                }


                // Returning true marks both the press and the release on a span as consumed.
                ret = true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        return ret
    }
}
