/*
 * A single-method interface, so a lambda can serve as the callback.
 */
package callback

import android.view.View

/**
 * Told when an AutoplaySwitch is switched on or off.
 */
fun interface CheckedChangeCallback {
    fun onCheckedChanged(view: View, checked: Boolean)
}
