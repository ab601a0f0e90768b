/*
 * Converts JSON objects to and from TreatmentReferenceNetModel, reading only the treatment_id key
 * and skipping every other key. The ID is required: an explicit null fails as soon as it is read,
 * and an absent key fails after the object closes.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TreatmentReferenceNetModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TreatmentReferenceNetModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("treatment_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "treatmentId")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TreatmentReferenceNetModel").append(')') }

  public override fun fromJson(reader: JsonReader): TreatmentReferenceNetModel {
    var treatmentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The error names the Kotlin property first and the JSON key second; a repeated key
          // overwrites the earlier value.
          treatmentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("treatmentId",
              "treatment_id", reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    return TreatmentReferenceNetModel(
      treatmentId = treatmentId ?: throw Util.missingProperty("treatmentId", "treatment_id",
          reader)
    )
  }

  /**
   * Writes an object holding only treatment_id; a null model throws instead of writing null.
   */
  public override fun toJson(writer: JsonWriter, value_: TreatmentReferenceNetModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("treatment_id")
    stringAdapter.toJson(writer, value_.treatmentId)
    writer.endObject()
  }
}
