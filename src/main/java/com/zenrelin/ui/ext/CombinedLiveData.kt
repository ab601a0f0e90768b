package com.zenrelin.ui.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A [MediatorTypedLiveData] over [sources] whose value is [combine]'s result, recomputed when any
 * source emits; with [distinct] an equal result is not set again.
 */
@Suppress("FunctionName")
fun <T> CombinedLiveData(sources: Array<LiveData<*>>, combine: () -> T?, distinct: Boolean): MediatorTypedLiveData<T> =
    MediatorTypedLiveData(sources, { _, _ -> combine() }, distinct)

/** [combine] of the sources' current values (in the order given), recomputed when any source emits. */
fun <T> combineValues(sources: Array<LiveData<*>>, combine: (List<Any?>) -> T): MediatorLiveData<T> =
    mediatorLiveData(*sources) { combine(sources.map { it.value }) }
