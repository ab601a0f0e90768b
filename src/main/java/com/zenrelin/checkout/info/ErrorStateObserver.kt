package com.zenrelin.checkout.info

import result.ConfigResultFailure
import viewstate.ErrorState

internal class ErrorStateObserver(
    private val fragment: CheckoutInfoFragment,
) : Function1<ErrorState, Unit> {
    override fun invoke(state: ErrorState) {
        // A null from getContentIfNotHandled() means there is nothing to show, so no dialog opens.
        val failure = state.event.getContentIfNotHandled() as ConfigResultFailure? ?: return
        fragment.showRequestErrorDialog(failure, null)
    }
}
