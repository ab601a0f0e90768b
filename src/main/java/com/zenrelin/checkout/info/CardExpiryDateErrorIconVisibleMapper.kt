/*
 * Shows the expiry date error icon only when the view model's force-hide and valid values for it
 * are both not true, null included.
 */
package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda

internal class CardExpiryDateErrorIconVisibleMapper(private val viewModel: CheckoutInfoViewModel) : Lambda<Boolean?>(1), Function1<Boolean?, Boolean?> {

  override fun invoke(isCardExpiryDateValid: Boolean?) = viewModel.isCardExpiryDateForceHideVisualErrorLiveData.value != true &&
    viewModel.isCardExpiryDateValidLiveData.value != true
}
