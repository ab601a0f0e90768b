package com.zenrelin.checkout.info

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import java.util.Locale
import app.logging.Logger

/**
 * target is cast to a callback in accept and to CheckoutInfoViewModel in onComplete; a target of
 * the other kind throws ClassCastException. onComplete fills the address fields from a fetched
 * place.
 */
class AutofillPlaceListener(
    private val target: Any
) : OnCompleteListener<FetchPlaceResponse> {

    /**
     * Forwards value unchanged to target; no place parsing happens on this path.
     */
    @Suppress("UNCHECKED_CAST")
    fun accept(value: Any?) {
        (target as (Any?) -> Unit).invoke(value)
    }

    override fun onComplete(task: Task<FetchPlaceResponse>) {
        val viewModel = target as CheckoutInfoViewModel
        if (task.isSuccessful) {
            val place = task.result.place

            val components: List<AddressComponent>? = place.addressComponents?.asList()

            // Address Line 1

            val addressLine1 = components
                ?.filter {
                    // Type matching is by substring, so any type containing "political" or
                    // "postal_code" (such as "postal_code_suffix") excludes the component. The
                    // remaining names are joined with spaces in list order, and a blank result
                    // becomes null.
                    !it.types.any { type ->
                        type.contains("political") || type.contains("postal_code")
                    }
                }
                ?.joinToString(" ") { it.name } // join components with space
                ?.trim()
                ?.ifEmpty { null }
                ?: components // fallback method
                    ?.findLast { !it.types.any { type ->
                        type.contains("political") || type.contains("postal_code")
                    } }
                    ?.let { lastNonPoliticalOrPostalCode ->
                        // Take the full address up to the end of this component's name
                        runCatching {
                            val name: String = lastNonPoliticalOrPostalCode.name
                            var searchTerm = name
                            // Fallback: cut place.address at the end of the last kept component's
                            // name, trying shortName when the name is not found. For address "12
                            // Main St, Springfield" and name "Main St", idx is 3 and the result is
                            // substring(0, 10) = "12 Main St". If neither is found or anything
                            // throws, the line is null.
                            var idx = place.address.orEmpty().indexOf(name)
                            if (idx <= -1) {
                                val shortName = lastNonPoliticalOrPostalCode.shortName
                                if (shortName != null) {
                                    searchTerm = shortName
                                    idx = place.address.orEmpty().indexOf(shortName)
                                }
                            }
                            if (idx > -1) {
                                place.address.orEmpty().substring(
                                    0,
                                    idx + searchTerm.length
                                ).ifEmpty { null }
                            } else {
                                null
                            }
                        }.getOrElse { null }
                    }

            // Each value stays null until the first matching component, and later matches are
            // ignored. Because of the continue statements, one component fills at most one of the
            // three.
            var city: String? = null
            var state: String? = null
            var postalCode: String? = null

            if (components != null) {
                for (component in components) {
                    // City

                    // Check locality
                    if (city == null && component
                            .types
                            .any { type ->
                                type.contains("locality") ||
                                        type.contains("administrative_area_level_2") ||
                                        type.contains("administrative_area_level_3")
                            }
                    ) {
                        // City matching is by substring, so a type such as "sublocality" also
                        // qualifies. An empty name leaves city null, so a later component can
                        // still fill it.
                        city = component.name.ifEmpty { null } // block blank space
                        continue
                    }

                    // State

                    // Check administrative_area_level_1
                    if (state == null && component
                            .types
                            .any { type -> type == "administrative_area_level_1" }
                    ) {
                        // Only an exact "administrative_area_level_1" type counts. Locale.ROOT
                        // keeps the uppercasing independent of the device locale, and a missing or
                        // empty short name leaves state null.
                        state = component.shortName?.uppercase(Locale.ROOT) // group returns short form
                            ?.ifEmpty { null } // block blank space
                        continue
                    }

                    // Postal Code

                    // Check postal code
                    if (postalCode == null && component
                            .types
                            .any { type -> type == "postal_code" }
                    ) {
                        postalCode = component.name.ifEmpty { null } // block blank space
                    }
                }
            }

            // Each setter runs only when the fetched value differs from the current one. A null
            // value is still pushed when the field currently holds something.
            if (viewModel.getAddressLine1() != addressLine1) {
                viewModel.onAddressQueryChanged(addressLine1)
            }
            if (viewModel.getCity() != city) {
                viewModel.onCityQueryChanged(city)
            }
            if (viewModel.getState() != state) {
                viewModel.onStateChanged(state)
            }
            if (viewModel.getPostalCode() != postalCode) {
                viewModel.onPostalCodeChanged(postalCode)
            }

            // Reset session token
            viewModel.autocompleteSessionToken = null
        } else {
            // Failure leaves every field and the session token as they were.
            Logger.instance.error(task.exception, null)
        }

    }
}
