/*
 * Retry action that asks the view model to delete the card again.
 */
package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda

internal class ErrorEventDeleteCardAction(private val viewModel: CheckoutInfoViewModel) : Lambda<Unit>(0), Function0<Unit> {

  override fun invoke() = viewModel.deleteCard()
}
