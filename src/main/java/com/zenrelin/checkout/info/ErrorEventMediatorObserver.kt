/*
 * Wraps the first unhandled error among four view-model sources in a one-shot event, pairing it
 * with a retry action, and publishes it only when it changes.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.MediatorLiveData
import event.Event
import viewstate.ErrorState
import kotlin.jvm.internal.Lambda

internal class ErrorEventMediatorObserver(private val viewModel: CheckoutInfoViewModel) : Lambda<Unit>(1), Function1<MediatorLiveData<Event<ErrorState>?>, Unit> {
  override fun invoke(mediatorLiveData: MediatorLiveData<Event<ErrorState>?>) {
    // Handled events become null, so their slots are skipped.
    val allEnabledEventList = listOf(
      viewModel.cardSaveErrorLiveData.value?.takeUnless { it.handled },
      viewModel.saveErrorEventLiveData.value?.takeUnless { it.handled },
      viewModel.shippingSaveErrorLiveData.value?.takeUnless { it.handled },
      viewModel.cardDeleteErrorLiveData.value?.takeUnless { it.handled }
    )
    // Slots map to actions in order: card save to saving a new card, the save error to saving the
    // shipping address, shipping save to updating the card, and card delete to deleting the card.
    // If all four are null, the result is null.
    val errorStateEvent = (allEnabledEventList.firstOrNull()?.let { event ->
      ErrorState(event, ErrorEventSaveNewCardAction(viewModel))
    } ?: allEnabledEventList[1]?.let { event ->
      ErrorState(event, ErrorEventSaveShippingAddressAction(viewModel))
    } ?: allEnabledEventList[2]?.let { event ->
      ErrorState(event, ErrorEventUpdateCardAction(viewModel))
    } ?: allEnabledEventList[3]?.let { event ->
      ErrorState(event, ErrorEventDeleteCardAction(viewModel))
    })?.let { event -> Event(event) }
    mediatorLiveData.takeIf { errorStateEvent != it.value }?.value = errorStateEvent
  }
}
