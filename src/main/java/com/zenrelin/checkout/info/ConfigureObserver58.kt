package com.zenrelin.checkout.info

import android.widget.Button
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Passes each emitted Boolean to the bound button's enabled state.
 */
private class ConfigureObserver58(p0: Int, p1: Any?, p2: Class<*>, p3: String, p4: String, p5: Int) :
    FunctionReferenceImpl(p0, p1, p2, p3, p4, p5), Function1<Any?, Any?> {
    override fun invoke(p1: Any?) {
        // A null or non-Boolean emission throws ClassCastException here, before the button's
        // enabled state changes.
        val value = p1 as Boolean
        (receiver as Button).isEnabled = value
    }
}
