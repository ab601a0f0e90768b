/*
 * Converts DeepLinkDataLocalModel to and from a JSON object with Moshi. fromJson accepts keys in
 * any order and matches each against options by index. It skips unknown keys and builds the model
 * only after endObject. It fails if deep_link, timestamp or minimum_app_version is missing or
 * null. toJson writes the six keys in a fixed order, passing each value to the adapter for its
 * type.
 */
package com.zenrelin.data.deeplink.local.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeepLinkDataLocalModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeepLinkDataLocalModel>() {
    /**
     * The indexes of these names are the case numbers that selectName returns in fromJson, so
     * reordering them would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "deep_link",
            "redirect_url",
            "timestamp",
            "minimum_app_version",
            "extensions",
            "utm_parameters",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deepLink")

    /**
     * This is the same String lookup as stringAdapter; for deep_link, a null is rejected only by
     * the explicit check in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "redirectUrl")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "clickTimestamp")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "minimumAppVersion")
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(DeepLinkDataLocalModel)") }

    override fun fromJson(reader: JsonReader): DeepLinkDataLocalModel {
        reader.beginObject()
        // Each slot stays null until its key is seen, which is how a missing key is detected after
        // the loop; a repeated key overwrites the earlier value.
        var deepLink: String? = null
        var redirectUrl: String? = null
        var clickTimestamp: Long? = null
        var minimumAppVersion: Int? = null
        var extensions: String? = null
        var utmParameters: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for deep_link throws here at once, while an absent key
                    // fails only at construction below.
                    deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deepLink", "deep_link", reader
                    )
                }
                // Nullable fields keep a JSON null as null and also stay null when their key is
                // absent.
                1 -> redirectUrl = nullableStringAdapter.fromJson(reader)
                2 -> {
                    clickTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clickTimestamp", "timestamp", reader
                    )
                }
                3 -> {
                    minimumAppVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "minimumAppVersion", "minimum_app_version", reader
                    )
                }
                4 -> extensions = nullableStringAdapter.fromJson(reader)
                5 -> utmParameters = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required field left null raises missingProperty naming both the property and its JSON
        // key; for example, an object holding only deep_link fails on timestamp.
        return DeepLinkDataLocalModel(
            deepLink = deepLink ?: throw Util.missingProperty("deepLink", "deep_link", reader),
            redirectUrl = redirectUrl,
            clickTimestamp = clickTimestamp ?: throw Util.missingProperty(
                "clickTimestamp", "timestamp", reader
            ),
            minimumAppVersion = minimumAppVersion ?: throw Util.missingProperty(
                "minimumAppVersion", "minimum_app_version", reader
            ),
            extensions = extensions,
            utmParameters = utmParameters,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DeepLinkDataLocalModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deep_link")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.name("redirect_url")
        nullableStringAdapter.toJson(writer, value_.redirectUrl)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.clickTimestamp)
        writer.name("minimum_app_version")
        intAdapter.toJson(writer, value_.minimumAppVersion)
        writer.name("extensions")
        nullableStringAdapter.toJson(writer, value_.extensions)
        writer.name("utm_parameters")
        nullableStringAdapter.toJson(writer, value_.utmParameters)
        writer.endObject()
    }
}
