/*
 * Returns true if any source currently holds true. The first argument is ignored, and an empty
 * array yields false.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.LiveData

internal object GlobalErrorExpiryCombiner : (Boolean?, Array<LiveData<Boolean>>) -> Boolean {
    override fun invoke(globalError: Boolean?, sources: Array<LiveData<Boolean>>): Boolean =
        sources.any { it.value == true }
}
