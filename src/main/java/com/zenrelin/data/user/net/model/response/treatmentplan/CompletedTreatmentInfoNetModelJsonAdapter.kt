/*
 * Reads and writes CompletedTreatmentInfoNetModel as a JSON object. One String adapter serves both
 * "treatment_id" and "name", and a Date adapter from the Moshi instance handles "time". Fields are
 * gathered in any order and unknown keys are skipped, and the model is built after the object
 * closes. toJson always writes all three keys in a fixed order.
 */
package com.zenrelin.data.user.net.model.response.treatmentplan

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

public class CompletedTreatmentInfoNetModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CompletedTreatmentInfoNetModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("treatment_id", "name", "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The way a date is encoded depends on whichever Date adapter the Moshi instance supplies; this
   * class only delegates to it.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "time")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CompletedTreatmentInfoNetModel").append(')') }

  public override fun fromJson(reader: JsonReader): CompletedTreatmentInfoNetModel {
    var id: String? = null
    var name: String? = null
    var time: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "treatment_id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> time = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field must be present, so an object with only "treatment_id" and "name" reaches this
    // point with time still null and throws, naming "time".
    return CompletedTreatmentInfoNetModel(
        id = id ?: throw Util.missingProperty("id", "treatment_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CompletedTreatmentInfoNetModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("treatment_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("time")
    dateAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}
