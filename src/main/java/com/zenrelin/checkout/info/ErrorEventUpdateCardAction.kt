package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda

internal class ErrorEventUpdateCardAction(private val viewModel: CheckoutInfoViewModel) : Lambda<Unit>(0), Function0<Unit> {

  /**
   * Retry hook for an ErrorState; reruns updateCard.
   */
  override fun invoke() = viewModel.updateCard()
}
