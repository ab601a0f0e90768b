/*
 * Returns the given state event unchanged, as an identity mapping function.
 */
package com.zenrelin.settings.editEmail

import state.StateEvent

object StateEventPassthrough : Function1<StateEvent<*>, StateEvent<*>?> {
    override fun invoke(event: StateEvent<*>): StateEvent<*> = event
}
