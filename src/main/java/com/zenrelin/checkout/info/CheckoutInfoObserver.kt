/*
 * Re-emits each address form field of CheckoutInfoViewModel whenever the observed flag changes.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.Observer

/**
 * CheckoutInfoViewModel's observer of a switch between input sources: [kind] 0 the "billing same as
 * shipping" flag, 1 whether the fill type is a shipping one. On a switch each field publishes the
 * value of the source it reads now, so the form and the validators follow.
 */
class CheckoutInfoObserver(private val viewModel: CheckoutInfoViewModel, val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        with(viewModel) {
            // Assigning a LiveData its own value still notifies its observers, which is what makes
            // each field re-publish. LiveData calls onChanged on the main thread, where this
            // assignment must run.
            listOf(
                firstNameLiveData, lastNameLiveData, addressLiveData, addressLine2LiveData,
                cityLiveData, stateLiveData, postalCodeLiveData, phoneLiveData
            ).forEach { field -> field.value = field.value }
        }
    }
}
