/*
 * Reads and writes a validation layout's error text directly, passing null along as is.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.view.ValidationLayout

internal class ValidationLayoutErrorReference(
    private val layout: ValidationLayout,
) {
    fun get(): CharSequence? = layout.error
    fun set(text: CharSequence?) { layout.error = text }
}
