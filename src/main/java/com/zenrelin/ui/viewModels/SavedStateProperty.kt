/*
 * Property delegate that reads and writes one SavedStateHandle entry.
 */
package com.zenrelin.ui.viewModels

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property kept in [savedStateHandle] under [key], or under the property's name when [key] is
 * null; reads [initialValue] until a value is set.
 */
class SavedStateProperty<T>(
    private val key: String?,
    private val savedStateHandle: SavedStateHandle,
    private val initialValue: T,
) : ReadWriteProperty<Any?, T> {
    /**
     * A stored null also reads as initialValue, so null cannot be kept as a distinct value.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        savedStateHandle.get<T>(key ?: property.name) ?: initialValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // SavedStateHandle rejects types a Bundle cannot hold with IllegalArgumentException.
        savedStateHandle[key ?: property.name] = value
    }
}
