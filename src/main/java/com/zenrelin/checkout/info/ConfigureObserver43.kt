package com.zenrelin.checkout.info

import com.zenrelin.ui.view.ValidationLayout
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to the error text of a validation layout.
 */
private class ConfigureObserver43(p0: Any?, p1: Class<*>, p2: String, p3: String, p4: Int) :
    MutablePropertyReference0Impl(p0, p1, p2, p3, p4) {
    public override fun get() = (receiver as ValidationLayout).error

    /**
     * Null reaches the layout's error unchanged; a value that is not a CharSequence throws
     * ClassCastException before assignment.
     */
    public override fun set(value: Any?) {
        (receiver as ValidationLayout).error = value as CharSequence?
    }
}
