/*
 * Builds the LiveData behind the global error label, choosing which field error-icon sources to
 * watch by checkout fill type. Each branch passes a list of the view model's icon-visibility
 * LiveData to filterLiveData, together with a combiner that returns true when any source currently
 * holds true.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrelin.ui.ext.filterLiveData

class GlobalErrorLabelVisibleMapper(
    private val viewModel: CheckoutInfoViewModel
) : (CheckoutFillInfoType?) -> LiveData<Boolean> {
    /**
     * A null or unlisted fill type gets a new LiveData that holds false.
     */
    override fun invoke(fillInfoType: CheckoutFillInfoType?): LiveData<Boolean> = when (fillInfoType) {
        // Both shipping types watch seven icons: first name, last name, address, city, state,
        // postal code and phone.
        CheckoutFillInfoType.SHIPPING_ADDRESS, CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL -> viewModel.run {
            filterLiveData(
                isFirstNameErrorIconVisibleLiveData,
                isLastNameErrorIconVisibleLiveData,
                isAddressErrorIconVisibleLiveData,
                isCityErrorIconVisibleLiveData,
                isStateErrorIconVisibleLiveData,
                isPostalCodeErrorIconVisibleLiveData,
                isPhoneErrorIconVisibleLiveData,
                mapper = GlobalErrorPhoneCombiner
            )
        }
        // Card entry watches card number, expiry and security code plus the address fields, but
        // not phone.
        CheckoutFillInfoType.CREDIT_CARD -> viewModel.run {
            filterLiveData(
                isCardNumberErrorIconVisibleLiveData,
                isCardExpiryDateErrorIconVisibleLiveData,
                isCardSecurityCodeErrorIconVisibleLiveData,
                isFirstNameErrorIconVisibleLiveData,
                isLastNameErrorIconVisibleLiveData,
                isAddressErrorIconVisibleLiveData,
                isCityErrorIconVisibleLiveData,
                isStateErrorIconVisibleLiveData,
                isPostalCodeErrorIconVisibleLiveData,
                mapper = GlobalErrorCardCombiner
            )
        }
        // Billing watches expiry plus the address fields, without card number, security code or
        // phone.
        CheckoutFillInfoType.BILLING_ADDRESS -> viewModel.run {
            filterLiveData(
                isCardExpiryDateErrorIconVisibleLiveData,
                isFirstNameErrorIconVisibleLiveData,
                isLastNameErrorIconVisibleLiveData,
                isAddressErrorIconVisibleLiveData,
                isCityErrorIconVisibleLiveData,
                isStateErrorIconVisibleLiveData,
                isPostalCodeErrorIconVisibleLiveData,
                mapper = GlobalErrorExpiryCombiner
            )
        }
        else -> MutableLiveData(false)
    }
}
