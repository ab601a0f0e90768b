/*
 * Connects a fixed source to any given mediator, so that its events pass through
 * MapNotNullEventObserver, which writes back into that same mediator.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.MediatorLiveData
import com.zenrelin.addresslist.LambdaObserver
import events.Event

class MapNotNullSourceMapper(
    private val source: MediatorLiveData<Event<*>?>
) : (MediatorLiveData<Event<*>?>) -> Unit {
    override fun invoke(mediatorLiveData: MediatorLiveData<Event<*>?>) {
        mediatorLiveData.addSource(source, LambdaObserver(MapNotNullEventObserver(mediatorLiveData), 2))
    }
}
