/*
 * Reads and writes ProgramDataNetModel as a JSON object with the required keys "summary", "number"
 * and "waveforms", each handled by a Moshi adapter that matches its type. fromJson loops over the
 * keys and routes each one by its options index into a nullable local, skipping unknown keys. It
 * builds the model only after endObject and throws for any key that was null or absent. toJson
 * writes the three keys in a fixed order.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProgramDataNetModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgramDataNetModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("summary", "number", "waveforms")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "summary")

    /**
     * Asking for Int::class.java gives Moshi's built-in int adapter, which rejects values such as
     * 2.5 or numbers beyond the Int range.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "number")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "waveforms")

    /**
     * The capacity 41 is the 21-character prefix, the 19-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ProgramDataNetModel").append(')') }

    override fun fromJson(reader: JsonReader): ProgramDataNetModel {
        var summary: String? = null
        // Nullable locals record whether each key was seen; number cannot default to 0, or a
        // missing key would pass without an error.
        var number: Int? = null
        var waveforms: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary", reader)
                1 -> number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                // An empty waveforms array is accepted and yields an empty list; only a null or
                // absent key fails.
                2 -> waveforms = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waveforms", "waveforms", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProgramDataNetModel(
            summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            number = number ?: throw Util.missingProperty("number", "number", reader),
            waveforms = waveforms ?: throw Util.missingProperty("waveforms", "waveforms", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProgramDataNetModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("summary")
        stringAdapter.toJson(writer, value.summary)
        writer.name("number")
        intAdapter.toJson(writer, value.number)
        writer.name("waveforms")
        listOfStringAdapter.toJson(writer, value.waveforms)
        writer.endObject()
    }
}
