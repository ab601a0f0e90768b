package com.zenrelin.ui.view

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate whose stored value is decided by [beforeChange] and whose changes are
 * reported to [afterChange]. Nothing happens when the assigned value equals the current one.
 */
class ObservableDelegate<T>(
    private val beforeChange: (KProperty<*>, T?, T?) -> T?,
    private val afterChange: (KProperty<*>, T?, T?) -> Unit,
) : ReadWriteProperty<Any?, T?> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // An assignment equal to the current value, by ==, skips both callbacks entirely.
        if (this.value != value) {
            val oldValue = this.value
            // The stored value is whatever beforeChange returns, so it may differ from the one
            // assigned.
            this.value = beforeChange(property, oldValue, value)
            // afterChange sees the stored result, so a value replaced in beforeChange is reported
            // as that result.
            afterChange(property, oldValue, this.value)
        }
    }
}

/**
 * Property delegate for [SegmentProgressBar] values: [beforeSetPredicate] decides whether a new
 * value is taken and [afterSetPredicate] whether the bar is redrawn after a change.
 */
class InvalidateDelegate<T : Number>(
    bar: SegmentProgressBar,
    initialValue: T,
    beforeSetPredicate: (T, T) -> Boolean = { _, _ -> true },
    afterSetPredicate: (T, T) -> Boolean = { _, _ -> true },
) : ReadWriteProperty<Any, T> {
    // A rejected value keeps oldValue, and afterChange then receives (old, old).
    private val beforeChange: (KProperty<*>, T, T) -> T =
        { _, oldValue, newValue -> if (beforeSetPredicate(oldValue, newValue)) newValue else oldValue }
    // With the default predicate, every differing assignment redraws, including a rejected one.
    private val afterChange: (KProperty<*>, T, T) -> Unit =
        { _, oldValue, newValue -> if (afterSetPredicate(oldValue, newValue)) bar.invalidate() }
    private var value: T = initialValue

    override fun getValue(thisRef: Any, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        if (this.value != value) {
            val oldValue = this.value
            this.value = beforeChange(property, oldValue, value)
            afterChange(property, oldValue, this.value)
        }
    }
}
