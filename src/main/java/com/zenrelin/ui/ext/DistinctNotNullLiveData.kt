/*
 * A MediatorLiveData that also carries a nullable lastValue, null until assigned.
 */
package com.zenrelin.ui.ext

import androidx.lifecycle.MediatorLiveData

/**
 * Mediator for [distinctNotNullValues]: [lastValue] is the last non-null value seen from the source.
 */
class DistinctNotNullLiveData<T> : MediatorLiveData<T>() {
    var lastValue: T? = null
}
