package com.zenrelin.settings

import io.reactivex.functions.Predicate
import state.StateEvent

/**
 * Used as the filter predicate for user events in AccountSettingsViewModel: passes events that hold a user.
 */
public object StateEventMapper : Predicate<StateEvent<*>> {
  public override fun test(it: StateEvent<*>): Boolean = it.value != null
}
