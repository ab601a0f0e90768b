/*
 * Builds a MediatorLiveData whose value compute recalculates whenever any source emits.
 */
package com.zenrelin.ui.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A MediatorLiveData whose value is recomputed with [compute] each time one of [sources] changes.
 */
fun <T> mediatorLiveData(
    vararg sources: LiveData<*>,
    compute: () -> T,
): MediatorLiveData<T> = MediatorLiveData<T>().apply {
    // Returned as a MediatorLiveData, so callers may add more sources later.
    sources.forEach { source -> addSource(source) { value = compute() } }
}
