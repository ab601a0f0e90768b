/*
 * Shows the address error icon only when the view model's force-hide and valid values are both not
 * true, with null counting as not true.
 */
package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda

internal class AddressErrorIconVisibleMapper(private val viewModel: CheckoutInfoViewModel) : Lambda<Boolean?>(1), Function1<Boolean?, Boolean?> {

  override fun invoke(isAddressValid: Boolean?) = viewModel.isAddressForceHideVisualErrorLiveData.value != true &&
    viewModel.isAddressValidLiveData.value != true
}
