/*
 * LiveData helpers for reading and writing a value.
 */
package com.zenrelin.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The value of a LiveData that must be a MutableLiveData; setting it sets the value (main thread). */
var <T> LiveData<T>.liveValue: T?
    get() = value
    set(value) {
        // Throws ClassCastException when the LiveData is not a MutableLiveData.
        @Suppress("UNCHECKED_CAST")
        (this as MutableLiveData<T?>).value = value
    }

/** Sets [value] even when it equals the current one, so observers always run. */
fun <T> MutableLiveData<T>.forceValue(value: T) {
    // LiveData.setValue does not compare with the old value, so this is a plain set.
    this.value = value
}
