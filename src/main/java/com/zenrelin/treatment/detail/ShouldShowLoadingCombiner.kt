/*
 * Decides whether the treatment screen shows loading. The sources must come in a fixed order:
 * content first, the loading Event second.
 */
package com.zenrelin.treatment.detail

import androidx.lifecycle.LiveData
import event.Event

/**
 * Sources are the content and the loading event: loading shows while there is no content yet,
 * or while the last loading event says so.
 */
object ShouldShowLoadingCombiner : (Boolean?, Array<LiveData<*>>) -> Boolean {
    override fun invoke(current: Boolean?, sources: Array<LiveData<*>>): Boolean {
        val content = sources[0].value
        // Content present and no event yet gives false; null content gives true whatever the event
        // holds.
        val loading = (sources[1].value as Event<*>?)?.peekContent() as Boolean?
        return content == null || loading == true
    }
}
