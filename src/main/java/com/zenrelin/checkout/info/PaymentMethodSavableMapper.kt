/*
 * Chooses the LiveData that says whether the payment form can be saved, based on the fill type.
 * Card edits combine billing savability and saving state through CardSavableUpdater. New cards
 * also feed required-field validity and the pagination month and year into
 * NewPaymentSavableUpdater. Any other type, including null, gets a constant true.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrelin.ui.ext.mediatorLiveData

internal class PaymentMethodSavableMapper(
    private val viewModel: CheckoutInfoViewModel,
) : (CheckoutFillInfoType?) -> LiveData<Boolean> {
    override fun invoke(type: CheckoutFillInfoType?): LiveData<Boolean> = when (type) {
        CheckoutFillInfoType.CREDIT_CARD_EDIT -> mediatorLiveData(
            viewModel.canBillingInfoBeSavedLiveData,
            viewModel.isSavingLiveData,
            updater = CardSavableUpdater(viewModel)
        )
        CheckoutFillInfoType.CREDIT_CARD_NEW -> mediatorLiveData(
            viewModel.areAllRequiredBillingAddressFieldsValidLiveData,
            viewModel.canBillingInfoBeSavedLiveData,
            viewModel.isSavingLiveData,
            viewModel.paginationLiveData,
            updater = NewPaymentSavableUpdater(viewModel)
        )
        else -> MutableLiveData(true)
    }
}
