/*
 * Reads and writes AllTreatmentsResponseNetModel as JSON with Moshi, handing each list element to
 * the adapter Moshi resolves for TreatmentNetModel. fromJson walks the object's keys, keeps the
 * last "treatments" value and skips every other key, then fails if that key never appeared. toJson
 * writes only that one key.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AllTreatmentsResponseNetModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllTreatmentsResponseNetModel>() {
    /**
     * selectName returns index 0 from this table for "treatments" and -1 for any name not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("treatments")

    private val listOfTreatmentNetModelAdapter: JsonAdapter<List<TreatmentNetModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            TreatmentNetModel::class.java), emptySet(), "treatments")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("AllTreatmentsResponseNetModel").append(')') }

    override fun fromJson(reader: JsonReader): AllTreatmentsResponseNetModel {
        var treatments: List<TreatmentNetModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null here throws at once instead of being stored, so a key that is
                // present but null gives a different error from a missing key.
                0 -> treatments = listOfTreatmentNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("treatments", "treatments", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after the whole object has been consumed.
        return AllTreatmentsResponseNetModel(
            treatments = treatments ?: throw Util.missingProperty("treatments", "treatments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AllTreatmentsResponseNetModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("treatments")
        listOfTreatmentNetModelAdapter.toJson(writer, value.treatments)
        writer.endObject()
    }
}
