/*
 * Builds the content-state mediator for the current fill type, choosing which error sources it
 * watches and which observer recomputes the state.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.MediatorLiveData
import com.zenrelin.ui.ext.mediatorLiveData
import viewstate.ViewState
import kotlin.jvm.internal.Lambda

internal class ContentStateLiveDataSource(private val viewModel: CheckoutInfoViewModel) : Lambda<MediatorLiveData<ViewState?>>(0), Function0<MediatorLiveData<ViewState?>> {
  /**
   * Address screens watch the save error and shipping delete error. Card screens watch the card
   * save, shipping save and card delete errors, and pass them to ContentStateMediatorObserver.
   */
  override fun invoke(): MediatorLiveData<ViewState?> = when (viewModel.fillType) {
    CheckoutFillInfoType.NEW_ADDRESS, CheckoutFillInfoType.EDIT_ADDRESS -> mediatorLiveData(
      viewModel.saveErrorEventLiveData, viewModel.shippingDeleteErrorLiveData, onChangeAction = ContentStateSaveErrorObserver(viewModel)
    )
    CheckoutFillInfoType.NEW_CARD, CheckoutFillInfoType.EDIT_CARD -> mediatorLiveData(
      viewModel.cardSaveErrorLiveData, viewModel.shippingSaveErrorLiveData, viewModel.cardDeleteErrorLiveData, onChangeAction = ContentStateMediatorObserver(viewModel)
    )
  }
}
