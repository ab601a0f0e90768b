/*
 * Maps a checkout fill type to the LiveData that decides whether the action button is enabled:
 * card types follow the view model's payment-method save flag, and address types follow its
 * shipping-info save flag.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda

internal class ActionButtonEnabledMapper(private val viewModel: CheckoutInfoViewModel) : Lambda<LiveData<Boolean?>>(1), Function1<CheckoutFillInfoType?, LiveData<Boolean?>> {

  override fun invoke(fillInfoTypeOrdinal: CheckoutFillInfoType?): LiveData<Boolean?> {
    // Disabled unless the fill type has its own save state
    var featureEnabledLiveData: LiveData<Boolean?> = MutableLiveData(false)
    // A null or any other type keeps the fresh constant false, so the button stays disabled.
    when (fillInfoTypeOrdinal) {
      CheckoutFillInfoType.NEW_CARD, CheckoutFillInfoType.EDIT_CARD -> featureEnabledLiveData = viewModel.canPaymentMethodBeSavedLiveData
      CheckoutFillInfoType.NEW_ADDRESS, CheckoutFillInfoType.EDIT_ADDRESS -> featureEnabledLiveData = viewModel.canShippingInfoBeSavedLiveData
      else -> {}
    }
    return featureEnabledLiveData
  }
}
