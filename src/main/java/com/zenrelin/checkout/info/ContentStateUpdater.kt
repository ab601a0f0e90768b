/*
 * Derives the screen's view state from two error events and publishes it into a MediatorLiveData.
 * A pending save error wins first, then a shipping-delete error, and otherwise plain
 * ContentState(Unit).
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.MediatorLiveData
import com.bumptech.glide.b_2
import event.ErrorEvent
import result.ConfigResultFailure
import viewstate.ContentState
import viewstate.ErrorState
import viewstate.ViewState

internal class ContentStateUpdater(
    private val viewModel: CheckoutInfoViewModel,
) : (MediatorLiveData<ViewState>) -> Unit {
    override fun invoke(
        mediator: MediatorLiveData<ViewState>
    ) {
        // Each ErrorState pairs the event with a retry action bound to the same view model. It is
        // kept only when b_2.v returns true for the failure's reason; otherwise the elvis chain
        // falls through to the next case.
        val newState: ViewState = viewModel.saveErrorEventLiveData.value
            ?.let { errorEvent: ErrorEvent<ConfigResultFailure> ->
                ErrorState(
                    body = errorEvent,
                    action = SaveShippingAddressAction(viewModel),
                ).takeIf {
                    b_2.v(errorEvent.content.reason)
                }
            }
            ?: viewModel.shippingDeleteErrorLiveData.value?.let { errorEvent: ErrorEvent<ConfigResultFailure> ->
                ErrorState(
                    body = errorEvent,
                    action = DeleteShippingAddressAction(viewModel),
                ).takeIf {
                    b_2.v(errorEvent.content.reason)
                }
            }
            ?: ContentState(Unit)

        // Compared with != and assigned only on change, so observers are not re-notified with an
        // equal state.
        if (newState != mediator.value) {
            mediator.value = newState
        }
    }
}
