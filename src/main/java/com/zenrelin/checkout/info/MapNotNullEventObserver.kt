/*
 * Relays non-null error events into the mediator, or sets null there instead when the check on the
 * failure's error returns true.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.MediatorLiveData
import events.Event
import results.ConfigResultFailure
import states.ErrorState

class MapNotNullEventObserver(
    private val mediatorLiveData: MediatorLiveData<Event<*>?>
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event?.let {
            // The event's content must be an ErrorState whose state holds a ConfigResultFailure,
            // or the cast throws.
            val failure = (event.content as ErrorState).state.value as ConfigResultFailure
            mediatorLiveData.value = if (com.bumptech.glide.b_2.v(failure.error)) null else event
        }
    }
}
