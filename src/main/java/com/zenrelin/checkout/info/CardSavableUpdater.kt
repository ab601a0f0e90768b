/*
 * Sets the mediator to true only when billing info can be saved and isSavingLiveData holds true. A
 * null in either counts as false, and the value is written only on change.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.MediatorLiveData

internal class CardSavableUpdater(
    private val viewModel: CheckoutInfoViewModel,
) : (MediatorLiveData<Boolean>) -> Unit {
    override fun invoke(
        mediator: MediatorLiveData<Boolean>
    ) {
        with(viewModel) {
            val newSavable = canBillingInfoBeSavedLiveData.value == true &&
                isSavingLiveData.value == true
            if (mediator.value != newSavable) {
                mediator.value = newSavable
            }
        }
    }
}
