/*
 * When a content state arrives, asks the email validator whether the input is valid and swaps in a
 * state copy only if the save flag changed; any other state is ignored.
 */
package com.zenrelin.settings.editEmail

import viewstate.ContentState
import viewstate.ViewState

internal class InitListenersFunction(
        private val viewModel: NewEmailViewModel
) : (ViewState?) -> Unit {

    override operator fun invoke(state: ViewState?) {
        if (state is ContentState<*>) {
            val saveEnabled = viewModel.emailValidator.isValid()
            if (saveEnabled != viewModel.state.saveEnabled) {
                viewModel.state = viewModel.state.copy(saveEnabled = saveEnabled)
            }
        }
    }
}
