/*
 * Feeds the fragment's autocomplete popup from a pair of query type and result list, then redraws
 * the dropdown. The popup records the type, the adapter receives type-tagged items, and the
 * adapter's delegate is pointed back at the popup before refreshDropdown runs. A null pair or a
 * null type empties the list.
 */
package com.zenrelin.checkout.info

import android.view.View

internal class AutocompleteSelectionObserver(
    private val fragment: CheckoutInfoFragment,
) : Function1<Pair<CheckoutInfoViewModel.AutocompleteQueryType, List<*>?>?, Unit> {
    override fun invoke(value: Pair<CheckoutInfoViewModel.AutocompleteQueryType, List<*>?>?) {
        val popup = fragment.autocompletePopupWindow
        val selectedQueryType = value?.first
        val items = value?.second
        popup.selectedQueryType = selectedQueryType
        val adapter = popup.adapter.value
        if (selectedQueryType == null) {
            adapter.setData(emptyList())
        } else {
            // A known type with a null list also yields an empty list; type STATE with items [a,
            // b] becomes [(STATE, a), (STATE, b)].
            val filteredItems = items?.map { selectedQueryType to it } ?: emptyList()
            adapter.setData(filteredItems)
        }
        popup.adapter.value.delegate.popupWindow = popup
        // The "powered by Google" footer is hidden for state predictions
        popup.binding.value.imgAutocompletePredictionsPoweredByGoogle.visibility =
            if (selectedQueryType != CheckoutInfoViewModel.AutocompleteQueryType.STATE) View.VISIBLE else View.GONE
        // The divider follows the same rule as the footer image, so both show or hide together.
        popup.binding.value.dividerAutocompletePredictionsPoweredByGoogle.visibility =
            if (selectedQueryType == CheckoutInfoViewModel.AutocompleteQueryType.STATE) View.GONE else View.VISIBLE
        popup.refreshDropdown()
    }
}
