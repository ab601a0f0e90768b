/*
 * A function that forwards an error text, possibly null, to the wrapped layout error reference.
 */
package com.zenrelin.checkout.info

internal class ErrorTextSetter(
    private val reference: ValidationLayoutErrorReference,
) : Function1<CharSequence?, Unit> {
    override fun invoke(error: CharSequence?) {
        reference.set(error)
    }
}
