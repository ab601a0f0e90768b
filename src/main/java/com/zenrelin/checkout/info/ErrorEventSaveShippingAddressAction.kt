package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda

/**
 * Retry action that runs the view model's shipping address save again and returns its result.
 */
internal class ErrorEventSaveShippingAddressAction(private val viewModel: CheckoutInfoViewModel) : Lambda<Boolean>(0), Function0<Boolean> {

  override fun invoke() = viewModel.saveShippingAddress()
}
