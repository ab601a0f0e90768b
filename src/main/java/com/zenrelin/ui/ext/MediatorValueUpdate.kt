/*
 * Ignores its argument and applies the owner's transform to the current value. It stores the
 * result unless distinct is set and the value is unchanged.
 */
package com.zenrelin.ui.ext

internal class MediatorValueUpdate<T>(val owner: MediatorValueLiveData<T>) : (Any?) -> Unit {
    @Suppress("EXT_KOTLIN_FUNCTION")
    override fun invoke(ignored: Any?) {
        val newValue = owner.transform(owner.value)

        if (!owner.distinct || owner.value != newValue) {
            owner.value = newValue
        }
    }
}
