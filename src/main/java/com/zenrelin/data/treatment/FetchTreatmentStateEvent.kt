package com.zenrelin.data.treatment

import state.StateEvent

/**
 * Passes the state event through unchanged.
 */
internal object FetchTreatmentStateEvent : (StateEvent<*>) -> StateEvent<*> {
    /**
     * Identity mapping; the event reaches the next step unmodified.
     */
    override fun invoke(stateEvent: StateEvent<*>): StateEvent<*> = stateEvent
}
