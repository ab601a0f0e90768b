/*
 * Recomputes whether the billing address form can be saved and publishes the answer into the given
 * MediatorLiveData. The form is savable when all required billing fields are valid and at least
 * one of seven field transforms reports a difference from its current billing value.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.MediatorLiveData
import com.zenrelin.ui.ext.isNotEqualWhenBothSet

internal class BillingInfoSavableUpdater(
    private val viewModel: CheckoutInfoViewModel,
) : (MediatorLiveData<Boolean>) -> Unit {
    @Suppress("ComplexCondition")
    override fun invoke(
        mediator: MediatorLiveData<Boolean>
    ) {
        with(viewModel) {
            // Each isNotEqualWhenBothSet result counts only when exactly true, so null means
            // unchanged. Example: fields valid and only cityTransform differs gives true. Validity
            // false or null short-circuits the field checks, giving false.
            val newSavable = areAllRequiredBillingAddressFieldsValidLiveData.value == true &&
                (
                    firstNameTransform.isNotEqualWhenBothSet(
                        currentBillingFirstNameLiveData
                    ) == true ||
                        lastNameTransform.isNotEqualWhenBothSet(
                            currentBillingLastNameLiveData
                        ) == true ||
                        addressTransform.isNotEqualWhenBothSet(
                            currentBillingAddressLiveData
                        ) == true ||
                        addressLine2Transform.isNotEqualWhenBothSet(
                            billingAddressLine2LiveData
                        ) == true ||
                        cityTransform.isNotEqualWhenBothSet(
                            currentBillingCityLiveData
                        ) == true ||
                        stateTransform.isNotEqualWhenBothSet(
                            currentBillingStateLiveData
                        ) == true ||
                        postalCodeTransform.isNotEqualWhenBothSet(
                            currentBillingPostalCodeLiveData
                        ) == true
                    )
            // Setting a LiveData value notifies observers even when the value is equal, so it is
            // written only on change.
            if (newSavable != mediator.value) {
                mediator.value = newSavable
            }
        }
    }
}
