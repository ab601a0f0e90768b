// Stand-in for the Google Places SDK's client and requests (com.google.android.libraries.places:places), which the
// registry does not serve: only the members the app calls. The client answers from the addresses in a data file
// (stubs/backend/data/places.json: place_id, street, city, state, zip): an address query matches the street,
// a cities query the city, a regions query the zip code; the text starts with the query, case ignored.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import org.json.JSONArray
import java.io.File

class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    val countries: List<String>,
    val typeFilter: TypeFilter?,
    val sessionToken: AutocompleteSessionToken?,
    val cancellationToken: CancellationToken?,
) {
    class Builder {
        private var query: String? = null
        private var countries: List<String> = emptyList()
        private var typeFilter: TypeFilter? = null
        private var sessionToken: AutocompleteSessionToken? = null
        private var cancellationToken: CancellationToken? = null

        fun setQuery(query: String?) = apply { this.query = query }
        fun setCountries(vararg countries: String) = apply { this.countries = countries.toList() }
        fun setTypeFilter(typeFilter: TypeFilter?) = apply { this.typeFilter = typeFilter }
        fun setSessionToken(sessionToken: AutocompleteSessionToken?) = apply { this.sessionToken = sessionToken }
        fun setCancellationToken(cancellationToken: CancellationToken?) = apply { this.cancellationToken = cancellationToken }
        fun build() = FindAutocompletePredictionsRequest(query, countries, typeFilter, sessionToken, cancellationToken)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    class Builder(private val placeId: String, private val placeFields: List<Place.Field>) {
        /**
         * The token is dropped here, while the SDK's builder keeps it on the request.
         */
        fun setSessionToken(sessionToken: AutocompleteSessionToken?) = this
        fun setCancellationToken(cancellationToken: CancellationToken?) = this
        fun build() = FetchPlaceRequest(placeId, placeFields)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>) = Builder(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)

class PlacesClient internal constructor(private val data: File) {

    private class Address(val id: String, val street: String, val city: String, val state: String, val zip: String) {
        val fullText get() = "$street, $city, $state $zip, USA"
    }

    private fun addresses(): List<Address> {
        val array = JSONArray(data.readText())
        return (0 until array.length()).map { i ->
            array.getJSONObject(i).run { Address(getString("place_id"), getString("street"), getString("city"), getString("state"), getString("zip")) }
        }
    }

    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val query = request.query.orEmpty().trim()
        // Only the query and type filter are read: the request's countries are ignored, where the
        // SDK limits predictions to them.
        val predictions = addresses().mapNotNull { address ->
            val text = when (request.typeFilter) {
                TypeFilter.CITIES -> "${address.city}, ${address.state}"
                TypeFilter.REGIONS -> address.zip
                else -> address.street
            }
            if (text.startsWith(query, ignoreCase = true)) AutocompletePrediction(address.id, text, address.fullText) else null
        }.distinctBy { it.getPrimaryText(null).toString() }
        // The task is already complete on return, where the SDK's task completes after the network
        // reply.
        return Tasks.forResult(FindAutocompletePredictionsResponse(predictions))
    }

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        // Every field is filled whatever placeFields asks for, while the SDK fills only the
        // requested ones; an unknown id fails with this class's ApiException, not the Play
        // services one the SDK uses.
        val address = addresses().firstOrNull { it.id == request.placeId }
            ?: return Tasks.forException(ApiException("NOT_FOUND: ${request.placeId}"))
        val number = address.street.substringBefore(' ')
        val route = address.street.substringAfter(' ')
        val components = listOf(
            AddressComponent(number, number, listOf("street_number")),
            AddressComponent(route, route, listOf("route")),
            AddressComponent(address.city, address.city, listOf("locality", "political")),
            AddressComponent(address.state, address.state, listOf("administrative_area_level_1", "political")),
            AddressComponent(address.zip, address.zip, listOf("postal_code")),
        )
        return Tasks.forResult(
            FetchPlaceResponse(Place(address.id, address.street, address.fullText, AddressComponents(components), listOf("street_address")))
        )
    }

    class ApiException(message: String) : Exception(message)
}
