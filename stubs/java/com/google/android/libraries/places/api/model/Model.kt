// Stand-in for the Google Places SDK's model classes (com.google.android.libraries.places:places), which the
// registry does not serve: only the members the app calls.
package com.google.android.libraries.places.api.model

import android.text.style.CharacterStyle
import java.util.UUID

class AutocompleteSessionToken private constructor(private val id: String) {
    override fun toString() = id

    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}

enum class TypeFilter { ADDRESS, CITIES, REGIONS }

class AutocompletePrediction(val placeId: String, private val primaryText: String, private val fullText: String) {
    /**
     * The style argument is ignored and plain text comes back, where the SDK marks the matched
     * substrings with it.
     */
    fun getPrimaryText(style: CharacterStyle?): CharSequence = primaryText
    fun getFullText(style: CharacterStyle?): CharSequence = fullText
}

class AddressComponent(val name: String, val shortName: String?, val types: List<String>)

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}

class Place(
    val id: String?,
    val name: String?,
    val address: String?,
    val addressComponents: AddressComponents?,
    val types: List<String>?,
) {
    enum class Field { ID, NAME, ADDRESS, ADDRESS_COMPONENTS, TYPES }
}
