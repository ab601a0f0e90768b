/*
 * Stateless mapper for the deep link store: toLocalModel flattens Uris to strings and Dates to
 * epoch millis, and toRepoModel parses them back.
 */
package com.zenrelin.data.deeplink.impl

import android.net.Uri
import android.os.Bundle
import com.zenrelin.data.deeplink.local.model.DeepLinkDataLocalModel
import com.zenrelin.data.deeplink.model.DeepLinkDataRepoModel
import java.util.Date
import org.json.JSONObject

/**
 * Maps the deep link between its stored form (strings, epoch millis) and its repository form.
 * Bundles are stored as JSON objects of their values' string forms.
 */
class DeepLinkDataSource {

    /**
     * Uri.parse does no validation, so a malformed stored link still yields a Uri rather than an
     * error.
     */
    fun toRepoModel(model: DeepLinkDataLocalModel): DeepLinkDataRepoModel =
        DeepLinkDataRepoModel(
            deepLinkUri = Uri.parse(model.deepLink),
            redirectUrl = model.redirectUrl?.let(Uri::parse),
            clickTimestamp = Date(model.clickTimestamp),
            minimumAppVersion = model.minimumAppVersion,
            extensions = model.extensions?.toBundle(),
            utmParameters = model.utmParameters?.toBundle(),
        )

    fun toLocalModel(model: DeepLinkDataRepoModel): DeepLinkDataLocalModel =
        DeepLinkDataLocalModel(
            deepLink = model.deepLinkUri.toString(),
            redirectUrl = model.redirectUrl?.toString(),
            clickTimestamp = model.clickTimestamp.time,
            minimumAppVersion = model.minimumAppVersion,
            extensions = model.extensions?.toJson(),
            utmParameters = model.utmParameters?.toJson(),
        )

    /**
     * Each value is stored as its toString, and putting a null value removes its key from the
     * JSON, so null entries do not survive.
     */
    private fun Bundle.toJson(): String =
        JSONObject().also { json -> keySet().forEach { key -> json.put(key, get(key)?.toString()) } }.toString()

    /**
     * Every value is read back as a String, e.g. a Bundle holding count=3 as an Int comes back
     * holding "3". Text that is not a JSON object gives a null Bundle instead of an error.
     */
    private fun String.toBundle(): Bundle? =
        runCatching { JSONObject(this) }.getOrNull()?.let { json ->
            Bundle().apply { json.keys().forEach { key -> putString(key, json.optString(key)) } }
        }
}
