package com.zenrelin.data.user.impl

import androidx.work.ListenableWorker
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import operation.Operation

/**
 * Adapts a single-argument function to the mapping, consumer and predicate callbacks;
 * [kind] selects the type the mapped result is cast to.
 */
class ActionWrapper(
    val kind: Int,
    val function: (Any?) -> Any?,
) :
    Function<Any, Any?>,
    Predicate<Any>,
    Consumer<Any?> {

    /**
     * Kinds not listed here cast to Boolean; a result of another type throws ClassCastException,
     * while null passes every nullable cast.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        0, 2, 4 -> function(p0) as Operation<*>?
        1, 3 -> function(p0) as ObservableSource<*>?
        6 -> function(p0) as ListenableWorker.Result?
        15 -> function(p0)
        else -> function(p0) as Boolean?
    }

    override fun accept(p0: Any?) {
        when (kind) {
            7, 8 -> {
                function(p0)
            }

            else -> function(p0)
        }
    }

    /**
     * Unlike apply, a null result throws here.
     */
    override fun test(p0: Any): Boolean = function(p0) as Boolean
}
