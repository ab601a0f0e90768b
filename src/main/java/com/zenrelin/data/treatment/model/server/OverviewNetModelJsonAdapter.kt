/*
 * Converts OverviewNetModel to and from a JSON object with the required string keys "caption" and
 * "video_url", using one Moshi String adapter for both. fromJson accepts the keys in any order and
 * ignores unknown ones. It then throws for any key that was null or never seen. toJson refuses a
 * null model and writes caption before video_url.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OverviewNetModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OverviewNetModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("caption", "video_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "caption")

    /**
     * The capacity 38 is 21 characters for the prefix, 16 for "OverviewNetModel" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OverviewNetModel").append(')') }

    override fun fromJson(reader: JsonReader): OverviewNetModel {
        var caption: String? = null
        var video_url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption", "caption", reader)
                // The string is kept exactly as given; nothing here checks that video_url is a
                // well-formed URL.
                1 -> video_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video_url", "video_url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in constructor-argument order, so when both keys are missing the error
        // names caption.
        return OverviewNetModel(
            caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
            video_url = video_url ?: throw Util.missingProperty("video_url", "video_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OverviewNetModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("video_url")
        stringAdapter.toJson(writer, value.video_url)
        writer.endObject()
    }
}
