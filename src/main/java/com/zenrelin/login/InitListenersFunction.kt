/*
 * Whenever the view shows content, keeps the state's enabled flag in step with the e-mail
 * validator, and writes a new state only when the flag actually changes.
 */
package com.zenrelin.login

import viewstate.ContentState
import viewstate.ViewState

internal class InitListenersFunction(
    private val viewModel: ForgotPasswordViewModel
) : (ViewState?) -> Unit {

    override fun invoke(viewState: ViewState?) {
        if (viewState is ContentState<*>) {
            val isEmailValid = viewModel.emailValidator.isValid()
            val state = viewModel.state
            if (isEmailValid != state.enabled) {
                viewModel.setState(state.copy(enabled = isEmailValid))
            }
        }
    }
}
