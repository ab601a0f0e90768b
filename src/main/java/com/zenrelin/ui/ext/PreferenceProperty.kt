/*
 * A read-only property delegate that hands out SavedStateHandle live data, keyed by the given key
 * or else the property's name. The two public constructors differ only in parameter order, and
 * that order selects the mode. Mode 0 always passes the default; any other mode passes it only
 * when it is not null.
 */
package com.zenrelin.ui.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class PreferenceProperty<T> private constructor(
    val mode: Int,
    val key: String?,
    val preferences: SavedStateHandle,
    val defaultValue: T
) : ReadOnlyProperty<Any, MutableLiveData<T?>> {

    constructor(key: String?, preferences: SavedStateHandle, defaultValue: T) : this(0, key, preferences, defaultValue)

    // Without a default value the live data is created with no initial value
    constructor(key: String?, defaultValue: T, preferences: SavedStateHandle) : this(1, key, preferences, defaultValue)

    override fun getValue(thisRef: Any, property: KProperty<*>): MutableLiveData<T?> {
        // A null key falls back to the property name, so a delegate on val plan uses "plan".
        val resolvedKey = key ?: property.name
        return when (mode) {
            // SavedStateHandle applies the initial value only when the key has nothing stored yet,
            // so a saved value takes precedence.
            0 -> preferences.getLiveData<T?>(resolvedKey, defaultValue)
            else -> if (defaultValue == null) {
                preferences.getLiveData<T?>(resolvedKey)
            } else {
                preferences.getLiveData<T?>(resolvedKey, defaultValue)
            }
        }
    }
}
