/*
 * Converts UpdateAddressRequestNetModel to and from a JSON object with the keys "address_id" and
 * "address", passing each value to an adapter taken from the Moshi instance given to the
 * constructor. Reading collects both fields in a loop and builds the model only after the object
 * closes, so the order of keys in the input does not matter and unknown keys are skipped.
 */
package com.zenrelin.data.user.net.model.request

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UpdateAddressRequestNetModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateAddressRequestNetModel>() {
  /**
   * The position in this list drives the when in fromJson: 0 is "address_id" and 1 is "address",
   * so reordering the list would put each value into the other field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address_id", "address")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val addressRequestNetModelAdapter: JsonAdapter<AddressRequestNetModel> =
      moshi.adapter(AddressRequestNetModel::class.java, emptySet(), "address")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UpdateAddressRequestNetModel").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateAddressRequestNetModel {
    var id: String? = null
    var address: AddressRequestNetModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "address_id",
            reader)
        1 -> address = addressRequestNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "address", "address", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local still null and fails here, while an explicit JSON
    // null has already failed inside the loop.
    return UpdateAddressRequestNetModel(
        id = id ?: throw Util.missingProperty("id", "address_id", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateAddressRequestNetModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("address")
    addressRequestNetModelAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}
