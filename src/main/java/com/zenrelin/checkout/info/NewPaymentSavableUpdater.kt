/*
 * Decides whether a new card can be saved. Saving must be active and all required billing fields
 * valid, and then either the expiry date differs from currentCard or the billing info is itself
 * savable.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.MediatorLiveData

@Suppress("ComplexCondition")
internal class NewPaymentSavableUpdater(
    private val viewModel: CheckoutInfoViewModel,
) : (MediatorLiveData<Boolean>) -> Unit {
    override fun invoke(
        mediator: MediatorLiveData<Boolean>
    ) {
        with(viewModel) {
            // paginationLiveData supplies a month and year pair. With no value it defaults to
            // month 1, year 0, so a card expiring 12/2030 then counts as edited.
            val (month: Int, year: Int) = paginationLiveData.value ?: 1 to 0
            val cardDateHasBeenEdited = currentCard.expiryMonth != month ||
                currentCard.expiryYear != year
            val newSavable = isSavingLiveData.value == true &&
                areAllRequiredBillingAddressFieldsValidLiveData.value == true &&
                (
                    cardDateHasBeenEdited ||
                        canBillingInfoBeSavedLiveData.value == true
                    )
            if (mediator.value != newSavable) {
                mediator.value = newSavable
            }
        }
    }
}
