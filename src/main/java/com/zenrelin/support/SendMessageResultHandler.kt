/*
 * Turns each send-message result into posted view-model updates. Loading marks attachments as
 * changed and clears any error event. Success clears both and sets the state to SENT. Failure
 * posts the failure result as a one-shot event and resets the changed flag. Any other result type
 * posts nothing.
 */
package com.zenrelin.support

import com.zenrelin.ui.viewModels.postLiveValue
import event.Event
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Loading
import result.Result2

internal class SendMessageResultHandler(private val viewModel: SupportMessageViewModel) : (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        if (result is Loading) {
            postLiveValue(viewModel.attachmentsChangedLiveData, true)
            // Clearing here keeps an error from an earlier attempt from staying visible while the
            // new send is loading.
            postLiveValue(viewModel.errorEventSourceLiveData, null)
        } else if (result is ConfigResultSuccess) {
            postLiveValue(viewModel.errorEventSourceLiveData, null)
            postLiveValue(viewModel.attachmentsChangedLiveData, false)
            // Only success moves the view state to SENT.
            postLiveValue(viewModel.viewStateLiveData, SupportMessageViewModel.ViewState.SENT)
        } else if (result is ConfigResultFailure) {
            postLiveValue(viewModel.errorEventSourceLiveData, Event(result))
            postLiveValue(viewModel.attachmentsChangedLiveData, false)
        }
    }
}
