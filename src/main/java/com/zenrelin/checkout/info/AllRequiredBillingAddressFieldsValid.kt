/*
 * Returns true only if every source currently holds true; null counts as false, show is ignored,
 * and an empty array yields true.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.LiveData

internal object AllRequiredBillingAddressFieldsValid : (
    Boolean?,
    Array<LiveData<Boolean>>
) -> Boolean {
    override fun invoke(
        show: Boolean?,
        sources: Array<LiveData<Boolean>>
    ): Boolean = sources.all { source ->
        source.value == true
    }
}
