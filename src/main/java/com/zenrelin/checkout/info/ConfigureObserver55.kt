package com.zenrelin.checkout.info

import com.zenrelin.ui.view.ValidationLayout
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to the error icon flag of a validation layout.
 */
private class ConfigureObserver55(p0: Any?, p1: Class<*>, p2: String, p3: String, p4: Int) :
    MutablePropertyReference0Impl(p0, p1, p2, p3, p4) {
    public override fun get() = (receiver as ValidationLayout).errorIconVisible

    /**
     * The cast is to Boolean, as the layout's flag is non-null; null or any other type throws
     * ClassCastException.
     */
    public override fun set(value: Any?) {
        (receiver as ValidationLayout).errorIconVisible = value as Boolean
    }
}
