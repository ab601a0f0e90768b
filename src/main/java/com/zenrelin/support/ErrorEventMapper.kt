/*
 * Wraps any non-null event in a new event holding an ErrorState whose retry resends the message;
 * null stays null.
 */
package com.zenrelin.support

import viewstate.ErrorState
import event.Event

internal class ErrorEventMapper(private val viewModel: SupportMessageViewModel) : (Event<*>?) -> Event<ErrorState>? {
    override fun invoke(it: Event<*>?) = it?.let { Event(ErrorState(it, ErrorRetryAction(viewModel))) }
}
