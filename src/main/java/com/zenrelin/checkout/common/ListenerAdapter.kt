/*
 * Adapts one two-argument lambda to both RxJava's BiFunction and a checked-change listener, so the
 * same callback can combine two values or receive a view and its checked state.
 */
package com.zenrelin.checkout.common

import android.view.View
import com.zenrelin.treatment.playback.view.AutoplaySwitch
import checkable.OnCheckedChangeListener
import io.reactivex.functions.BiFunction as b_2

internal class ListenerAdapter<T : Any, U : Any, V : Any>(private val callback: (T, U) -> V, private val kind: Int) :
    b_2<T, U, V>, OnCheckedChangeListener {

    override fun apply(p0: T, p1: U): V = callback(p0, p1)

    @Suppress("UNCHECKED_CAST")
    override fun onCheckedChanged(view: View, isChecked: Boolean) {
        // Makes sure AutoplaySwitch is initialized before the listener runs.
        AutoplaySwitch.CHECKED_STATE_SET
        callback(view as T, isChecked as U)
    }
}
