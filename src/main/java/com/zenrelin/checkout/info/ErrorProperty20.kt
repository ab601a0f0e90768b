/*
 * Exposes a ValidationLayout's error text as a mutable property reference. The setter casts its
 * argument to a nullable CharSequence, so null passes through and a non-text value fails.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.view.ValidationLayout
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ErrorProperty20(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (receiver as ValidationLayout).error
    override fun set(value: Any?) {
        (receiver as ValidationLayout).error = value as CharSequence?
    }
}
