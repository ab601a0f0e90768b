/*
 * Moshi adapter that converts ConfigNetModel to and from a JSON object. fromJson matches each key
 * by index against a fixed options table and passes its value to one shared nullable string
 * adapter. It skips unknown keys, so extra server fields do no harm. toJson always writes all
 * three keys in the same order.
 */
package com.zenrelin.data.config.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigNetModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConfigNetModel>() {

    /**
     * The position of each name here is the index that selectName returns, so it must line up with
     * the when branches 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "current_data_version",
        "current_firmware_filename",
        "current_firmware_url",
    )

    /**
     * A single String? adapter serves all three fields because they share the same type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "current_data_version",
    )

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ConfigNetModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigNetModel {
        // A key missing from the JSON leaves its field null.
        var current_data_version: String? = null
        var current_firmware_filename: String? = null
        var current_firmware_url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name that is not in options. That name and its value
            // are then skipped.
            when (reader.selectName(options)) {
                0 -> current_data_version = nullableStringAdapter.fromJson(reader)

                1 -> current_firmware_filename = nullableStringAdapter.fromJson(reader)

                2 -> current_firmware_url = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigNetModel(
            current_data_version = current_data_version,
            current_firmware_filename = current_firmware_filename,
            current_firmware_url = current_firmware_url,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigNetModel?) {
        if (value_ == null) {
            // Only a null top-level object is rejected. Null field values still go through
            // nullableStringAdapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_data_version")
        nullableStringAdapter.toJson(writer, value_.current_data_version)
        writer.name("current_firmware_filename")
        nullableStringAdapter.toJson(writer, value_.current_firmware_filename)
        writer.name("current_firmware_url")
        nullableStringAdapter.toJson(writer, value_.current_firmware_url)
        writer.endObject()
    }
}
