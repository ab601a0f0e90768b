package com.zenrelin.login

import kotlin.jvm.internal.Lambda
import state.StateEvent

internal object WelcomeViewModelInitListenersLambda1 : Lambda<Boolean>(1),
  Function1<StateEvent<*>, Boolean> {

  /**
   * True when the event holds a stored user.
   */
  override fun invoke(userData: StateEvent<*>): Boolean = userData.value != null
}
