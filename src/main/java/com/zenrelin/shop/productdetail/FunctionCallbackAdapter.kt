/*
 * Lets one Kotlin function serve Rx either as a Consumer, whose result is dropped, or as a
 * Function, whose result is returned.
 */
package com.zenrelin.shop.productdetail

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands a Kotlin function to Rx as a Consumer or a Function. [id] only tells the call sites
 * apart; every adapter calls its [function] the same way.
 */
class FunctionCallbackAdapter<T : Any, R : Any>(
    private val id: Int,
    private val function: (T) -> R,
) : Consumer<T>, Function<T, R> {
    override fun accept(value: T) {
        function(value)
    }

    override fun apply(value: T): R = function(value)
}
