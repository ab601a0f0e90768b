/*
 * Callback that hands each received text, null included, to setTextKeepingSelection on the bound
 * EditText receiver.
 */
package com.zenrelin.checkout.info

import android.widget.EditText
import com.zenrelin.ui.ext.setTextKeepingSelection
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Forwards each emitted text to the bound EditText.
 */
private class ConfigureObserver44(p0: Any?, p1: Class<*>, p2: String, p3: String, p4: Int) :
    AdaptedFunctionReference(1, p0, p1, p2, p3, p4), Function1<Any?, Any?> {
    override fun invoke(p1: Any?) {
        // Null passes the cast, and any non-CharSequence value throws ClassCastException.
        val value = p1 as CharSequence?
        (receiver as EditText).setTextKeepingSelection(value)
    }
}
