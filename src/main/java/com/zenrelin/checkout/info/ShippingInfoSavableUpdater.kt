/*
 * Recomputes whether the shipping address form can be saved and publishes the answer into the
 * given MediatorLiveData. All required shipping fields must be valid, and at least one of eight
 * field transforms, phone included, must differ from its current shipping value.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.MediatorLiveData
import com.zenrelin.ui.ext.isNotEqualWhenBothSet

internal class ShippingInfoSavableUpdater(
    private val viewModel: CheckoutInfoViewModel,
) : (MediatorLiveData<Boolean>) -> Unit {
    @Suppress("ComplexCondition")
    override fun invoke(
        mediator: MediatorLiveData<Boolean>
    ) {
        with(viewModel) {
            // Each isNotEqualWhenBothSet result counts only when exactly true, so null means
            // unchanged. Example: fields valid and only phoneTransform differs from
            // currentShippingPhoneLiveData gives true. If validity is false or null, the
            // comparisons are skipped and the result is false.
            val newSavable = areAllRequiredShippingAddressFieldsValidLiveData.value == true &&
                (
                    firstNameTransform.isNotEqualWhenBothSet(
                        currentShippingFirstNameLiveData
                    ) == true ||
                        lastNameTransform.isNotEqualWhenBothSet(
                            currentShippingLastNameLiveData
                        ) == true ||
                        addressTransform.isNotEqualWhenBothSet(
                            currentShippingAddressLiveData
                        ) == true ||
                        addressLine2Transform.isNotEqualWhenBothSet(
                            currentShippingAddressLine2LiveData
                        ) == true ||
                        cityTransform.isNotEqualWhenBothSet(
                            currentShippingCityLiveData
                        ) == true ||
                        stateTransform.isNotEqualWhenBothSet(
                            currentShippingStateLiveData
                        ) == true ||
                        postalCodeTransform.isNotEqualWhenBothSet(
                            currentShippingPostalCodeLiveData
                        ) == true ||
                        phoneTransform.isNotEqualWhenBothSet(
                            currentShippingPhoneLiveData
                        ) == true
                    )
            // Written only on change, because assigning a LiveData value notifies observers even
            // when it is equal.
            if (newSavable != mediator.value) {
                mediator.value = newSavable
            }
        }
    }
}
