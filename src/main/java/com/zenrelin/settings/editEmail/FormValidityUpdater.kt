/*
 * Recomputes whether Next may be enabled whenever a content view state arrives; the form is valid
 * once the password is non-empty.
 */
package com.zenrelin.settings.editEmail

import viewstate.ContentState
import viewstate.ViewState

internal class FormValidityUpdater(private val viewModel: VerifyPasswordViewModel) : Function1<ViewState, Unit> {

    override fun invoke(state: ViewState) {
        if (state is ContentState<*>) {
            val isValid = (state.content as VerifyPasswordState).password.isNotEmpty()
            val currState = viewModel.state
            // State is set only when the flag actually flips, so further typing emits no redundant
            // state.
            if (isValid != currState.nextEnabled) {
                viewModel.setState(currState.copy(nextEnabled = isValid))
            }
        }
    }
}
