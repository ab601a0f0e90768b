package com.zenrelin.checkout.info

import kotlin.reflect.KMutableProperty0

/**
 * Wraps a mutable Boolean property so that invoking it with a value sets that property.
 */
internal class BooleanPropertySetter(
    private val property: KMutableProperty0<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        property.set(value)
    }
}
