/*
 * Keeps the change-password save flag in step with the validator. On each ContentState it asks
 * changePasswordValidator.isValid and rewrites formState only when the result differs from the
 * current flag, so unchanged results cause no assignment.
 */
package com.zenrelin.settings

import androidx.lifecycle.Observer
import viewstate.ContentState
import viewstate.ViewState

public class SettingsStateObserver(
  private val fragment: EditPasswordViewModel,
) : Observer<ViewState> {
  public override fun onChanged(state: ViewState): Unit {
    when {
      state is ContentState<*> -> {
        val test = fragment.changePasswordValidator.isValid()
        if (test != fragment.formState.saveEnabled) {
          fragment.formState = fragment.formState.copy(saveEnabled = test)
        }
      }
      else -> {}
    }
  }
}
