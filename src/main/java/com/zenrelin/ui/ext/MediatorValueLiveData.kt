/*
 * A LiveData that recomputes its value with transform whenever any registered source emits and
 * once at construction. transform sees only the current value, not the sources. With distinct set,
 * a result equal under equals is not assigned, so observers skip repeated values.
 */
package com.zenrelin.ui.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zenrelin.plans.list.ObserverAdapter

class MediatorValueLiveData<T>(
    sources: Array<out LiveData<*>>,
    val transform: (currentValue: T?) -> T,
    val distinct: Boolean
) : MediatorLiveData<T>() {

    init {
        sources.forEach { source ->
            addSource(
                source,
                ObserverAdapter(3) { _: Any? ->
                    // Recompute whenever any source emits
                    val updated = transform(value)
                    if (distinct.not() || value != updated) {
                        value = updated
                    }
                }
            )
        }

        // Computed eagerly so observers get a value even if no source ever emits.
        val result = transform(value)

        if (distinct.not() || value != result) {
            value = result
        }
    }

}
