/*
 * Callback that writes each received Boolean into the bound mutable property's setter.
 */
package com.zenrelin.checkout.info

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KMutableProperty0

/**
 * Passes each emitted Boolean to the bound mutable property.
 */
private class ConfigureObserver40(p0: Int, p1: Any?, p2: Class<*>, p3: String, p4: String, p5: Int) :
    FunctionReferenceImpl(p0, p1, p2, p3, p4, p5), Function1<Any?, Any?> {
    override fun invoke(p1: Any?) {
        // Null or non-Boolean input throws ClassCastException before any property write.
        val value = p1 as Boolean
        (receiver as KMutableProperty0<Boolean>).set(value)
    }
}
