/*
 * Callback from the autocomplete rows. The item arrives as Any, and type tells which query the row
 * came from.
 */
package listener

import com.zenrelin.checkout.info.CheckoutInfoViewModel.AutocompleteQueryType

/** Told when a row of the address autocomplete list is picked. */
interface AutocompleteListener {
    fun onAutocompleteItemSelected(type: AutocompleteQueryType, item: Any)
}
