/*
 * Converts FeaturedNetModel to and from a JSON object with the keys "treatment_id" and "label",
 * and parses both with one shared String adapter. fromJson collects each key in whatever order it
 * arrives and skips unknown keys. It then builds the model and fails when either key is absent or
 * null. toJson writes both keys in a fixed order.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeaturedNetModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeaturedNetModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("treatment_id", "label")

    /**
     * One String adapter serves both fields because they share the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "treatment_id")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FeaturedNetModel").append(')') }

    override fun fromJson(reader: JsonReader): FeaturedNetModel {
        var treatment_id: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for treatment_id and 1 for label, following the order in
            // options, so reordering options would swap what these branches assign.
            when (reader.selectName(this.options)) {
                0 -> treatment_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("treatment_id", "treatment_id", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value wins, because each branch overwrites its local
        // variable.
        return FeaturedNetModel(
            treatment_id = treatment_id ?: throw Util.missingProperty("treatment_id", "treatment_id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeaturedNetModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("treatment_id")
        stringAdapter.toJson(writer, value.treatment_id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}
