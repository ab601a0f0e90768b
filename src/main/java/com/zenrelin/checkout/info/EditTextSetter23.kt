/*
 * One-argument adapted function reference bound to an EditText that passes each text value, null
 * included, to setTextKeepingSelection, returning Unit even though the declared result is Any?.
 */
package com.zenrelin.checkout.info

import android.widget.EditText
import com.zenrelin.ui.ext.setTextKeepingSelection
import kotlin.jvm.internal.AdaptedFunctionReference

internal class EditTextSetter23(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : AdaptedFunctionReference(1, receiver, owner, name, signature, flags), Function1<CharSequence?, Any?> {
    override fun invoke(p1: CharSequence?) {
        (receiver as EditText).setTextKeepingSelection(p1)
    }
}
