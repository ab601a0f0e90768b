package com.zenrelin.data.stripe.impl

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Exposes a Kotlin function as an RxJava function, predicate or consumer;
// every variant forwards to the same callback.
class StripeRxAdapter<T : Any, R>(
    val variant: Int,
    val callback: (T) -> R
) : Function<T, R>, Predicate<T>, Consumer<T> {

    override fun apply(t: T): R = callback(t)

    /**
     * This works only when callback returns a Boolean; any other result throws ClassCastException.
     */
    override fun test(t: T): Boolean = callback(t) as Boolean

    override fun accept(t: T) {
        callback(t)
    }
}
