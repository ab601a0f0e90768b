/*
 * Merges several LiveData into one, recomputed by transform on every emission.
 */
package com.zenrelin.ui.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData whose value is [transform] run again whenever any of [sources] emits; transform reads
 * the sources itself.
 */
fun <T> combineLiveData(sources: Array<out LiveData<*>>, transform: () -> T): LiveData<T> {
    // Each source with a value emits on first observe, so two such sources run transform twice.
    val liveData = MediatorLiveData<T>()
    sources.forEach { source ->
        liveData.addSource(source, Observer<Any?> { liveData.value = transform() })
    }
    return liveData
}
