/*
 * Converts between JSON objects and UserTreatmentsResponseNetModel using Moshi, handing each list
 * field to a list adapter built once from the Moshi instance passed to the constructor. Reading
 * walks the object's keys and matches them against a fixed option table. It keeps the last value
 * seen for a repeated key and skips unknown keys, then builds the model only if both keys were
 * present. Writing always emits both keys, filters first.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.NullPointerException

class UserTreatmentsResponseNetModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<UserTreatmentsResponseNetModel>() {
    /**
     * Option indexes 0 and 1 follow this key order and are what the when branches in fromJson
     * match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filters", "treatments")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "filters")
    private val listOfTreatmentReferenceNetModelAdapter: JsonAdapter<List<TreatmentReferenceNetModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    TreatmentReferenceNetModel::class.java),
                    emptySet(), "treatmentList")

    override fun toString(): String = "GeneratedJsonAdapter(UserTreatmentsResponseNetModel)"

    override fun fromJson(reader: JsonReader): UserTreatmentsResponseNetModel  {
        reader.beginObject()
        var filters: List<String>? = null
        var treatmentList: List<TreatmentReferenceNetModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either list fails at once with unexpectedNull instead of being
                // treated as an absent key.
                0 -> filters =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters",
                                "filters", reader)
                1 -> treatmentList =
                        listOfTreatmentReferenceNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("treatmentList",
                                "treatments", reader)
                else -> {
                    // Unknown keys are skipped, name and value, so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after the whole object is consumed; for example,
        // {"filters":[]} throws missingProperty for treatmentList.
        return UserTreatmentsResponseNetModel(
                filters = filters ?: throw Util.missingProperty("filters", "filters", reader),
                treatmentList = treatmentList ?: throw Util.missingProperty("treatmentList",
                        "treatments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserTreatmentsResponseNetModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filters")
        listOfStringAdapter.toJson(writer, value_.filters)
        writer.name("treatments")
        listOfTreatmentReferenceNetModelAdapter.toJson(writer, value_.treatmentList)
        writer.endObject()
    }
}
