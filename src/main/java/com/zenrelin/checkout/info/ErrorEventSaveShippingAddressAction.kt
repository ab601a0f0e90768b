package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda

internal class ErrorEventSaveShippingAddressAction(private val viewModel: CheckoutInfoViewModel) : Lambda<Unit>(0), Function0<Unit> {

  /**
   * Retry hook for an ErrorState; reruns saveShippingAddress.
   */
  override fun invoke() = viewModel.saveShippingAddress()
}
