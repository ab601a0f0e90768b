package com.zenrelin.settings

import androidx.lifecycle.LiveData

/**
 * Mapper to show the global error label when any of the sources holds true.
 */
internal object GlobalErrorLabelVisibleMapper :
    (Boolean?, Array<LiveData<*>>) -> Boolean {
    /**
     * Ignores value. Unset sources count as false, and an empty array gives false.
     */
    override fun invoke(
        value: Boolean?,
        sources: Array<LiveData<*>>
    ): Boolean {
        return sources.any { liveDataSource -> liveDataSource.value as? Boolean ?: false }
    }
}
