/*
 * Unwraps a StateEvent to its value, which may be null.
 */
package com.zenrelin.settings

import state.StateEvent

public object StateEventValueMapper : Function1<StateEvent<*>, Any?> {
  public override fun invoke(it: StateEvent<*>): Any? = it.value
}
