/*
 * Function reference bound to an AppCompatTextView that passes each received text value, including
 * null, straight to its setText.
 */
package com.zenrelin.checkout.info

import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TextSetter16(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<CharSequence?, Any?> {
    override fun invoke(p1: CharSequence?) {
        (receiver as AppCompatTextView).setText(p1)
    }
}
