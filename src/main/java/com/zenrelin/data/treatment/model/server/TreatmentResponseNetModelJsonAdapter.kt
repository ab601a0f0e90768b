/*
 * Converts JSON objects to and from TreatmentResponseNetModel, the wrapper holding the treatments,
 * filters and featured lists. Each list is read through an element adapter resolved once from the
 * Moshi instance. Every treatment goes through the adapter Moshi supplies for TreatmentNetModel,
 * and each featured item through the one for FeaturedNetModel. All three keys are required and
 * none has a default, so reading builds the model directly with no mask or reflective constructor.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TreatmentResponseNetModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TreatmentResponseNetModel>() {
  /**
   * Index order here matches branches 0 to 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("treatments", "filters",
      "featured")

  private val listOfTreatmentNetModelAdapter: JsonAdapter<List<TreatmentNetModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TreatmentNetModel::class.java),
      emptySet(), "treatments")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "filters")

  private val listOfFeaturedNetModelAdapter: JsonAdapter<List<FeaturedNetModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeaturedNetModel::class.java),
      emptySet(), "featured")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TreatmentResponseNetModel").append(')') }

  public override fun fromJson(reader: JsonReader): TreatmentResponseNetModel {
    var treatments: List<TreatmentNetModel>? = null
    var filters: List<String>? = null
    var featured: List<FeaturedNetModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null list fails here at once, while an empty array is accepted and yields an
        // empty list.
        0 -> treatments = listOfTreatmentNetModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("treatments", "treatments", reader)
        1 -> filters = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters",
            "filters", reader)
        2 -> featured = listOfFeaturedNetModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("featured", "featured", reader)
        else -> {
        }
      }
    }
    // After the object closes, any of the three keys never seen throws missingProperty. They are
    // checked in the order treatments, filters, featured, so only the first missing one is
    // reported.
    reader.endObject()
    return TreatmentResponseNetModel(
      treatments = treatments ?: throw Util.missingProperty("treatments", "treatments", reader),
      filters = filters ?: throw Util.missingProperty("filters", "filters", reader),
      featured = featured ?: throw Util.missingProperty("featured", "featured", reader)
    )
  }

  /**
   * Writes the three lists in a fixed order; a null model throws.
   */
  public override fun toJson(writer: JsonWriter, value_: TreatmentResponseNetModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("treatments")
    listOfTreatmentNetModelAdapter.toJson(writer, value_.treatments)
    writer.name("filters")
    listOfStringAdapter.toJson(writer, value_.filters)
    writer.name("featured")
    listOfFeaturedNetModelAdapter.toJson(writer, value_.featured)
    writer.endObject()
  }
}
