/*
 * Reads and writes PlaceOrderRequestNetModel as JSON through Moshi. The promo code goes through a
 * nullable String adapter, and the variant list goes through a List adapter whose items use
 * whatever adapter Moshi supplies for OrderVariantRequestNetModel. variants is required, while
 * promo_code may be missing or null.
 */
package com.zenrelin.data.shop.net.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PlaceOrderRequestNetModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaceOrderRequestNetModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("promo_code", "variants")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "promoCode")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can choose the adapter for each
   * list item.
   */
  private val listOfOrderVariantRequestNetModelAdapter:
      JsonAdapter<List<OrderVariantRequestNetModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderVariantRequestNetModel::class.java), emptySet(), "variants")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PlaceOrderRequestNetModel").append(')') }

  public override fun fromJson(reader: JsonReader): PlaceOrderRequestNetModel {
    var promoCode: String? = null
    var variants: List<OrderVariantRequestNetModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing or null promo_code leaves promoCode null without raising an error.
        0 -> promoCode = nullableStringAdapter.fromJson(reader)
        // An explicit null throws, but an empty array is accepted and yields an empty list.
        1 -> variants =
            listOfOrderVariantRequestNetModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("variants", "variants", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaceOrderRequestNetModel(
        promoCode = promoCode,
        variants = variants ?: throw Util.missingProperty("variants", "variants", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PlaceOrderRequestNetModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("promo_code")
    // A null promoCode is written as JSON null, and with Moshi's default serializeNulls setting
    // off the writer drops the promo_code name as well.
    nullableStringAdapter.toJson(writer, value_.promoCode)
    writer.name("variants")
    listOfOrderVariantRequestNetModelAdapter.toJson(writer, value_.variants)
    writer.endObject()
  }
}
