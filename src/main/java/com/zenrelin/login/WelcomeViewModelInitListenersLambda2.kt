/*
 * Posts an event carrying true when authentication is reported; a false value posts nothing, so no
 * event fires.
 */
package com.zenrelin.login

import com.zenrelin.ui.viewModels.postLiveValue
import event.Event
import kotlin.jvm.internal.Lambda

internal class WelcomeViewModelInitListenersLambda2(
  private val viewModel: WelcomeViewModel,
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
  override fun invoke(authenticated: Boolean) {
    if (authenticated) {
      postLiveValue(viewModel.event, Event(authenticated))
    }
  }
}
