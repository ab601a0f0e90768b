package com.zenrelin.settings

import com.google.android.gms.internal.play_billing.F_2
import event.StateEvent

/**
 * Used as the filter predicate for user events in AccountSettingsViewModel.
 */
public object StateEventMapper : Function1<StateEvent, Any?> {
  public override fun invoke(it: StateEvent): Any? = F_2.h(it, "it")
}
