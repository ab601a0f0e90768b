package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda

internal class ErrorEventSaveNewCardAction(private val viewModel: CheckoutInfoViewModel) : Lambda<Unit>(0), Function0<Unit> {

  /**
   * Retries with the params held in pendingCardParams.
   */
  override fun invoke() = viewModel.saveNewCard(viewModel.pendingCardParams)
}
