/*
 * Matches InputFilter.LengthFilter instances. Because of the cast, any input that is not an
 * InputFilter, null included, throws.
 */
package com.zenrelin.ui.ext

import android.text.InputFilter

@Suppress("EXT_KOTLIN_FUNCTION")
internal object MaxLengthFilterPredicate : (Any?) -> Boolean {
    override fun invoke(input: Any?): Boolean {
        input as InputFilter
        return input is InputFilter.LengthFilter
    }
}
