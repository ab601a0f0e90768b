package com.zenrelin.login

import com.google.android.gms.internal.play_billing.F_2
import kotlin.jvm.internal.Lambda
import state.StateEvent

internal object WelcomeViewModelInitListenersLambda1 : Lambda<Boolean>(1),
  Function1<StateEvent<*>, Boolean> {

  /**
   * The result comes solely from F_2.h with the event and this key.
   */
  override fun invoke(userData: StateEvent<*>): Boolean = F_2.h(userData, "userDataOptional")
}
