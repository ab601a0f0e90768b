// Stand-in for the Google Places SDK (com.google.android.libraries.places:places), which the registry does not serve
// in the API the app calls: only the members the app calls; the client answers from the addresses in
// stubs/backend/data/places.json (read from the working directory, the project root).
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import java.io.File

object Places {
    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized(): Boolean = apiKey != null

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        // Answers come from a local JSON file, not from the Places web service the SDK calls.
        return PlacesClient(File("stubs/backend/data/places.json"))
    }
}
