/*
 * Shows the security code error icon only when the view model's force-hide and valid values for it
 * are both not true, null included.
 */
package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda

internal class CardSecurityCodeErrorIconVisibleMapper(private val viewModel: CheckoutInfoViewModel) : Lambda<Boolean?>(1), Function1<Boolean?, Boolean?> {

  override fun invoke(isCardSecurityCodeComplete: Boolean?) = viewModel.isCardSecurityCodeForceHideVisualErrorLiveData.value != true &&
    viewModel.isCardSecurityCodeValidLiveData.value != true
}
