/*
 * Picks values for one group of address fields whenever the observed Boolean changes, copying each
 * from one of two view model sources into the matching transform. The selector chooses the group:
 * 0 fills the shipping transforms, and any other number fills the billing transforms and phone.
 * Sources are read once per change, so a later edit to a source reaches a transform only on the
 * next emission. The billing group can copy the shipping transforms, so it sees whatever those
 * hold when it runs; the copy is current only if the shipping group was updated first.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.Observer
import com.zenrelin.ui.viewModels.setLiveValue

class VisibilityObserver(
    val viewModel: CheckoutInfoViewModel,
    val selector: Int
): Observer<Boolean> {
    override fun onChanged(usesShippingInfo: Boolean) {
        // Any selector other than 0, negatives included, takes the billing branch; for example
        // selector 1 with false sets firstNameTransform to shippingFirstNameTransform.value.
        when(selector) {
            // True gives each shipping transform the current shipping value and false the custom
            // one; for example true sends currentShippingCityLiveData.value to
            // shippingCityTransform. A null source value is passed on unchanged.
            0 -> {
                // Shipping fields follow either the current shipping info or the custom input
                viewModel.shippingFirstNameTransform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.currentShippingFirstNameLiveData.value
                    } else {
                        viewModel.customFirstNameLiveData.value
                    }
                )
                viewModel.shippingLastNameTransform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.currentShippingLastNameLiveData.value
                    } else {
                        viewModel.customLastNameLiveData.value
                    }
                )
                viewModel.shippingAddressTransform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.currentShippingAddressLiveData.value
                    } else {
                        viewModel.customAddressLiveData.value
                    }
                )
                viewModel.shippingAddressLine2Transform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.currentShippingAddressLine2LiveData.value
                    } else {
                        viewModel.customAddressLine2LiveData.value
                    }
                )
                viewModel.shippingCityTransform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.currentShippingCityLiveData.value
                    } else {
                        viewModel.customCityLiveData.value
                    }
                )
                viewModel.shippingStateTransform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.currentShippingStateLiveData.value
                    } else {
                        viewModel.customStateLiveData.value
                    }
                )
                viewModel.shippingPostalCodeTransform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.currentShippingPostalCodeLiveData.value
                    } else {
                        viewModel.customPostalCodeLiveData.value
                    }
                )

                // Assigning the value to itself re-emits it, because LiveData notifies active
                // observers on every set even when the value is equal. Anything derived from the
                // fill info type is then recomputed against the new shipping fields. This setter
                // must run on the main thread.
                viewModel.fillInfoTypeLiveData.value = viewModel.fillInfoTypeLiveData.value
            }
            else -> {
                // Billing fields take either the custom input or a copy of the shipping fields
                viewModel.firstNameTransform.setLiveValue(
                    if (usesShippingInfo) {
                        // Here true selects the custom input and false copies the shipping
                        // transform, the reverse pairing of the shipping branch. For example false
                        // copies shippingFirstNameTransform.value exactly as it stands at this
                        // moment.
                        viewModel.customFirstNameLiveData.value
                    } else {
                        viewModel.shippingFirstNameTransform.value
                    }
                )
                viewModel.lastNameTransform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.customLastNameLiveData.value
                    } else {
                        viewModel.shippingLastNameTransform.value
                    }
                )
                viewModel.addressTransform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.customAddressLiveData.value
                    } else {
                        viewModel.shippingAddressTransform.value
                    }
                )
                viewModel.addressLine2Transform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.customAddressLine2LiveData.value
                    } else {
                        viewModel.shippingAddressLine2Transform.value
                    }
                )
                viewModel.cityTransform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.customCityLiveData.value
                    } else {
                        viewModel.shippingCityTransform.value
                    }
                )
                viewModel.stateTransform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.customStateLiveData.value
                    } else {
                        viewModel.shippingStateTransform.value
                    }
                )
                viewModel.postalCodeTransform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.customPostalCodeLiveData.value
                    } else {
                        viewModel.shippingPostalCodeTransform.value
                    }
                )
                // Phone has no shipping transform, so false falls back to the current billing
                // phone instead.
                viewModel.phoneTransform.setLiveValue(
                    if (usesShippingInfo) {
                        viewModel.customPhoneLiveData.value
                    } else {
                        viewModel.currentBillingPhoneLiveData.value
                    }
                )
            }
        }
    }
}
