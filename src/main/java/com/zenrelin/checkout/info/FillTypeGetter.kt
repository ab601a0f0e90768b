package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda

/**
 * Supplies the checkout fill type taken from the view model's screen arguments.
 */
internal class FillTypeGetter(private val viewModel: CheckoutInfoViewModel) : Lambda<CheckoutFillInfoType>(0), Function0<CheckoutFillInfoType> {

  override fun invoke() = viewModel.args.checkoutFillType
}
