/*
 * Exposes a ValidationLayout's errorIconVisible flag as a mutable property reference. The getter
 * returns it boxed, and the setter casts its argument to Boolean, so any other value fails.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.view.ValidationLayout
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ErrorIconVisibleProperty2(
    receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (receiver as ValidationLayout).errorIconVisible
    override fun set(value: Any?) {
        (receiver as ValidationLayout).errorIconVisible = value as Boolean
    }
}
