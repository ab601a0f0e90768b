/*
 * LiveData combinators: a ViewState built from several sources, a map that drops null results, and
 * a non-null filter that passes a value only when its key changes.
 */
package com.zenrelin.ui.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import viewstate.ContentState
import viewstate.EmptyState
import viewstate.ViewState

/**
 * A screen's state from its sources: recomputed on each source's change from all the sources'
 * current values (in the order given); a null result is [EmptyState], any other [ContentState].
 */
fun <T> combineStates(vararg sources: LiveData<*>, transform: (List<Any?>) -> T?): LiveData<ViewState> {
    val result = MediatorLiveData<ViewState>()
    // Re-reads all sources on any emission. Only a null result becomes EmptyState, so an empty
    // list is still ContentState.
    val update = {
        val content = transform(sources.map { it.value })
        result.value = if (content == null) EmptyState else ContentState(content)
    }
    sources.forEach { source -> result.addSource(source) { update() } }
    return result
}

/** The values of this LiveData mapped by [transform], leaving out the null results. */
fun <T, R> LiveData<T>.mapNotNull(transform: (T) -> R?): MediatorLiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) { value -> transform(value)?.let { result.value = it } }
    return result
}

/** The non-null values of this LiveData whose [key] differs from the last value passed on. */
fun <T, K> LiveData<T>.distinctNotNullValues(key: (T) -> K): LiveData<T> {
    val result = MediatorLiveData<T>()
    // passed lets the first value through even when its key is null and so equals the initial
    // lastKey.
    var passed = false
    var lastKey: K? = null
    result.addSource(this) { value ->
        if (value == null) return@addSource
        val k = key(value)
        // Compared with the last value passed, not the last one seen: keys A, A, B, A emit the
        // first, third and fourth values.
        if (!passed || k != lastKey) {
            passed = true
            lastKey = k
            result.value = value
        }
    }
    return result
}
