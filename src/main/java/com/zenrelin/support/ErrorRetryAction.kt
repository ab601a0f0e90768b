/*
 * Retry callback that asks the view model to send the message again.
 */
package com.zenrelin.support

internal class ErrorRetryAction(private val viewModel: SupportMessageViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.sendMessage()
    }
}
