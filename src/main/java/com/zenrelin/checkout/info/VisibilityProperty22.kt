/*
 * Maps a View's visibility to a Boolean property: it reads true only for VISIBLE and writes false
 * as GONE. An INVISIBLE view therefore reads false, and set(false) then makes it GONE.
 */
package com.zenrelin.checkout.info

import android.view.View
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VisibilityProperty22(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (receiver as View).visibility == View.VISIBLE
    override fun set(value: Any?) {
        (receiver as View).visibility = if (value as Boolean) View.VISIBLE else View.GONE
    }
}
