/*
 * Casts any input to ViewGroup; other types and null throw.
 */
package com.zenrelin.ui.ext

import android.view.ViewGroup

object ViewGroupCast : (Any?) -> ViewGroup {
    @Suppress("EXT_KOTLIN_FUNCTION")
    override fun invoke(input: Any?) = input as ViewGroup
}
