package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda

/**
 * Retry action that saves a new card again using the view model's pending card parameters.
 */
internal class ErrorEventSaveNewCardAction(private val viewModel: CheckoutInfoViewModel) : Lambda<Boolean>(0), Function0<Boolean> {

  override fun invoke() = viewModel.saveNewCard(viewModel.pendingCardParams)
}
