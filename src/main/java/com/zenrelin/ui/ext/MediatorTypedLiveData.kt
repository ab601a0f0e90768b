/*
 * A LiveData whose value is rebuilt from several sources by combiner, which gets the current value
 * and the whole source array and reads what it needs itself. It recombines once at construction
 * and again whenever any source emits. With distinct set, a result equal to the current value is
 * not assigned, so observers are not notified of repeats.
 */
package com.zenrelin.ui.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zenrelin.plans.list.ObserverAdapter

class MediatorTypedLiveData<T>(
    val sources: Array<LiveData<*>>,
    val combiner: (currentValue: T?, values: Array<LiveData<*>>) -> T?,
    val distinct: Boolean
) : MediatorLiveData<T>() {
    init {
        sources.forEach { source ->
            addSource(
                source,
                ObserverAdapter(3) { _: Any? ->
                    // Recombine whenever any source emits
                    val updated = combiner(this.value, sources)
                    if (!distinct || this.value != updated) {
                        this.value = updated
                    }
                }
            )
        }
        // The first combine runs at construction, so the value is set before any source emits.
        val result = combiner(this.value, sources)
        if (!distinct || this.value != result) {
            this.value = result
        }
    }
}
