package com.zenrelin.ui.ext

import androidx.lifecycle.O_2
import androidx.lifecycle.c0_2
import properties.LiveDataDelegate
import reflect.KProperty1

internal class PreferenceProperty<T> private constructor(
    val mode: Int,
    val key: String?,
    val preferences: c0_2,
    val defaultValue: T
) : LiveDataDelegate<T> {

    /**
     * The two constructors differ only in parameter order, which selects the mode.
     */
    constructor(key: String?, preferences: c0_2, defaultValue: T) : this(0, key, preferences, defaultValue)

    // Without a default value the live data is created with no initial value
    constructor(key: String?, defaultValue: T, preferences: c0_2) : this(1, key, preferences, defaultValue)

    override fun getValue(thisRef: Any, property: KProperty1<*, *>): O_2<T?> {
        // A null key falls back to the delegated property's name.
        val resolvedKey = key ?: property.name
        return when (mode) {
            0 -> preferences.c(resolvedKey, true, defaultValue)
            else -> if (defaultValue == null) {
                preferences.c(resolvedKey, false, null)
            } else {
                preferences.c(resolvedKey, true, defaultValue)
            }
        }
    }
}
