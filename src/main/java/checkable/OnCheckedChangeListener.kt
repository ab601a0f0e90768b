/*
 * A single-method interface, so checkable views accept a lambda listener.
 */
package checkable

import android.view.View

/**
 * Told when a checkable view (CheckableFrameLayout, CheckableImageView) changes its checked state.
 */
fun interface OnCheckedChangeListener {
    fun onCheckedChanged(view: View, isChecked: Boolean)
}
