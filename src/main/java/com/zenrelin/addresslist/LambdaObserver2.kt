/*
 * Wraps a Kotlin Lambda as a typed LiveData Observer whose equality and hash follow the wrapped
 * lambda, so it matches any FunctionAdapter observer exposing the same function.
 */
package com.zenrelin.addresslist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda

// Adapts a one-argument lambda to a LiveData Observer; every kind forwards values the same way.
class LambdaObserver<T>(private val lambda: Lambda<*>, private val kind: Int) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> lambda
            1 -> lambda
            2 -> lambda
            3 -> lambda
            else -> lambda
        }

    /**
     * T is erased, so the value is passed through unchecked; a lambda expecting another type
     * throws ClassCastException when it runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: T) {
        when (kind) {
            0 -> (lambda as Function1<Any?, Any?>).invoke(t)
            1 -> (lambda as Function1<Any?, Any?>).invoke(t)
            2 -> (lambda as Function1<Any?, Any?>).invoke(t)
            3 -> (lambda as Function1<Any?, Any?>).invoke(t)
            else -> (lambda as Function1<Any?, Any?>).invoke(t)
        }
    }

    /**
     * Uses the smart cast to FunctionAdapter directly; the other observer's kind plays no part.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter &&
                    lambda == other.getFunctionDelegate()
            1 -> other is Observer<*> && other is FunctionAdapter &&
                    lambda == other.getFunctionDelegate()
            2 -> other is Observer<*> && other is FunctionAdapter &&
                    lambda == other.getFunctionDelegate()
            3 -> other is Observer<*> && other is FunctionAdapter &&
                    lambda == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter &&
                    lambda == other.getFunctionDelegate()
        }
    }

    /**
     * Every branch yields the lambda, so the hash equals lambda.hashCode() for any kind, matching
     * equals.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> lambda
        1 -> lambda
        2 -> lambda
        3 -> lambda
        else -> lambda
    }.hashCode()
}
