/*
 * A function that passes a text, possibly null, to the wrapped text view reference.
 */
package com.zenrelin.checkout.info

internal class TextViewSetter(
    private val reference: TextViewTextReference,
) : Function1<CharSequence?, Unit> {
    override fun invoke(text: CharSequence?) {
        reference.set(text)
    }
}
