/*
 * Parses and writes FeaturedTreatmentIdListResponseNetModel as a JSON object holding one
 * "featured" array, and passes the elements to the Moshi adapter for FeaturedNetModel. fromJson
 * keeps the last "featured" value, skips any other key, and throws if the key is absent or null.
 * toJson rejects a null model and writes only that key.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeaturedTreatmentIdListResponseNetModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeaturedTreatmentIdListResponseNetModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("featured")

    private val listOfFeaturedNetModelAdapter: JsonAdapter<List<FeaturedNetModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            FeaturedNetModel::class.java), emptySet(), "featured")
    /**
     * The capacity 61 is 21 characters for the prefix, 39 for the class name and 1 for the closing
     * parenthesis; it only presizes the buffer.
     */
    override fun toString(): String {
        return buildString(61) {
            append("GeneratedJsonAdapter(").append("FeaturedTreatmentIdListResponseNetModel").append(')')
        } }

    override fun fromJson(reader: JsonReader): FeaturedTreatmentIdListResponseNetModel {
        var featured: List<FeaturedNetModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> featured = listOfFeaturedNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featured", "featured", reader)
                -1 -> {
                    // Calling skipName and then skipValue discards an unrecognised key together
                    // with its entire value, including nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeaturedTreatmentIdListResponseNetModel(
            featured = featured ?: throw Util.missingProperty("featured", "featured", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FeaturedTreatmentIdListResponseNetModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("featured")
        listOfFeaturedNetModelAdapter.toJson(writer, value.featured)
        writer.endObject()
    }
}
