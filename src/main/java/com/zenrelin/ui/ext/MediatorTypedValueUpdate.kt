/*
 * Recompute callback for a MediatorTypedLiveData. It ignores its argument, passes the owner's
 * value and sources to the combiner, and stores the result unless distinct is set and the result
 * equals the current value.
 */
package com.zenrelin.ui.ext

internal class MediatorTypedValueUpdate<T>(val owner: MediatorTypedLiveData<T>) : (Any?) -> Unit {
    @Suppress("EXT_KOTLIN_FUNCTION")
    override fun invoke(ignored: Any?) {
        val value = owner.value
        val sources = owner.sources
        val newValue = owner.combiner(value, sources)

        if (!owner.distinct || owner.value != newValue) {
            owner.value = newValue
        }
    }
}
