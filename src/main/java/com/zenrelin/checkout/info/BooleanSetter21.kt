/*
 * Function reference whose receiver is a mutable Boolean property; each invoke writes the given
 * value into that property, and a receiver of any other type fails the cast.
 */
package com.zenrelin.checkout.info

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KMutableProperty0

internal class BooleanSetter21(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<Boolean, Any?> {
    override fun invoke(p1: Boolean) {
        (receiver as KMutableProperty0<Boolean>).set(p1)
    }
}
