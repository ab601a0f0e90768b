/*
 * Takes a Number, converts it to Int and discards the result.
 */
package com.zenrelin.ui.ext

private object NumberIgnorer : (Number) -> Unit {
    override fun invoke(value: Number) {
        value.toInt()
    }
}
