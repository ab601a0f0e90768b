/*
 * Runs on each ViewState change of the login screen. Only a ContentState triggers a recheck, so
 * loading or error states leave the enabled flag as it was.
 */
package com.zenrelin.login

import androidx.lifecycle.Observer
import viewstate.ContentState
import viewstate.ViewState

/**
 * Keeps the login button's enabled flag in step with the two validators while content is shown.
 */
internal class LoginViewModelInitListenersLambda1(
  private val viewModel: LoginViewModel,
) : Observer<ViewState> {
  override fun onChanged(value: ViewState) {
    if (value is ContentState<*>) {
      val shouldEnable = viewModel.emailValidator.isValid() && viewModel.passwordValidator.isValid()
      // The state is replaced only when the flag actually changes, so repeated content updates
      // with the same validity post nothing new.
      if (shouldEnable != viewModel.loginState.enabled) {
        viewModel.setState(viewModel.loginState.copy(enabled = shouldEnable))
      }
    }
  }
}
