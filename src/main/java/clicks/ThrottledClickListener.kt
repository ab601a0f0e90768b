/*
 * Wraps a click listener and drops clicks that come too soon after the last click it passed on.
 */
package clicks

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on to [listener] unless the previous passed click was less than
 * [intervalMillis] ago, so a double tap acts once.
 */
class ThrottledClickListener(
    private val listener: View.OnClickListener,
    private val intervalMillis: Long = 500L,
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Dropped clicks don't move lastClickTime. With 500 ms, clicks at 1000, 1300 and 1600 ms
        // pass at 1000 and 1600 only.
        if (now - lastClickTime < intervalMillis) return
        lastClickTime = now
        listener.onClick(v)
    }
}
