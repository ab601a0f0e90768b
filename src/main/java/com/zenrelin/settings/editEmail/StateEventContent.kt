/*
 * Maps a state event to the content it carries, which may be null.
 */
package com.zenrelin.settings.editEmail

import state.StateEvent

object StateEventContent : Function1<StateEvent<*>, Any?> {
    override fun invoke(event: StateEvent<*>): Any? = event.content
}
