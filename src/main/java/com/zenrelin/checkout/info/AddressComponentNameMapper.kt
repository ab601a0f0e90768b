/*
 * Maps a Places AddressComponent to its name, for use as a plain function.
 */
package com.zenrelin.checkout.info

import com.google.android.libraries.places.api.model.AddressComponent

internal object AddressComponentNameMapper : (AddressComponent) -> String {
    override fun invoke(value: AddressComponent): String = value.name
}
