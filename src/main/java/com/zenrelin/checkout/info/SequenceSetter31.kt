/*
 * Function reference whose receiver is a mutable nullable CharSequence property; each invoke
 * stores the given text there, null included.
 */
package com.zenrelin.checkout.info

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KMutableProperty0

internal class SequenceSetter31(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<CharSequence?, Any?> {
    override fun invoke(p1: CharSequence?) {
        (receiver as KMutableProperty0<CharSequence?>).set(p1)
    }
}
