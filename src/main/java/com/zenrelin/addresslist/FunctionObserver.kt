/*
 * Wraps a Kotlin function of one argument as a LiveData Observer that passes each value straight
 * to it. Through FunctionAdapter it exposes the wrapped function. Equality and hashing go by that
 * function rather than by wrapper identity, so two wrappers of the same function count as the same
 * observer.
 */
package com.zenrelin.addresslist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer; every kind forwards values the same way.
@Suppress("UNCHECKED_CAST")
class FunctionObserver(private val kind: Int, private val target: Function1<*, *>) :
    Observer<Any?>, FunctionAdapter {

    /**
     * Returns target for every kind; other observers' equals methods compare against this value.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> target
            1 -> target
            2 -> target
            3 -> target
            4 -> target
            5 -> target
            6 -> target
            7 -> target
            8 -> target
            9 -> target
            10 -> target
            11 -> target
            12 -> target
            else -> target
        }

    /**
     * The cast to Function1<Any?, Any?> is unchecked, so a function written for another parameter
     * type fails with ClassCastException only when a value of the wrong type arrives.
     */
    override fun onChanged(t: Any?) {
        // kind only picks a branch; any value, including negatives or numbers above 12, reaches
        // the same call through else.
        when (kind) {
            0 -> (target as Function1<Any?, Any?>).invoke(t)
            1 -> (target as Function1<Any?, Any?>).invoke(t)
            2 -> (target as Function1<Any?, Any?>).invoke(t)
            3 -> (target as Function1<Any?, Any?>).invoke(t)
            4 -> (target as Function1<Any?, Any?>).invoke(t)
            5 -> (target as Function1<Any?, Any?>).invoke(t)
            6 -> (target as Function1<Any?, Any?>).invoke(t)
            7 -> (target as Function1<Any?, Any?>).invoke(t)
            8 -> (target as Function1<Any?, Any?>).invoke(t)
            9 -> (target as Function1<Any?, Any?>).invoke(t)
            10 -> (target as Function1<Any?, Any?>).invoke(t)
            11 -> (target as Function1<Any?, Any?>).invoke(t)
            12 -> (target as Function1<Any?, Any?>).invoke(t)
            else -> (target as Function1<Any?, Any?>).invoke(t)
        }
    }

    /**
     * other must be both an Observer and a FunctionAdapter; its kind is ignored, so a
     * LambdaObserver or FunctionObserver around the same function equals this one.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            1 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            2 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            3 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            4 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            5 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            6 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            7 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            8 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            9 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            10 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            11 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            12 -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter &&
                    target == (other as FunctionAdapter).getFunctionDelegate()
        }
    }

    /**
     * Hashing the target alone keeps hashCode in step with equals, since equal wrappers share the
     * same function.
     */
    override fun hashCode(): Int = target.hashCode()
}
