/*
 * Holds one stored deep-link record whose properties map to snake_case JSON keys, with
 * clickTimestamp read from "timestamp"; only the redirect, extensions and UTM strings may be null.
 */
package com.zenrelin.data.deeplink.local.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeepLinkDataLocalModel(
    @Json(name = "deep_link") val deepLink: String,
    @Json(name = "redirect_url") val redirectUrl: String?,
    @Json(name = "timestamp") val clickTimestamp: Long,
    @Json(name = "minimum_app_version") val minimumAppVersion: Int,
    @Json(name = "extensions") val extensions: String?,
    @Json(name = "utm_parameters") val utmParameters: String?,
)
