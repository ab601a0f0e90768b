/*
 * Converts OrderVariantRequestNetModel to and from a JSON object with Moshi. fromJson walks the
 * object's keys, matches each against options by index and stores the value, then builds the
 * model. toJson writes the three keys in a fixed order. All three fields are required, so a
 * missing key or an explicit null makes fromJson throw.
 */
package com.zenrelin.data.shop.net.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrderVariantRequestNetModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderVariantRequestNetModel>() {
  /**
   * This order fixes the indices that selectName returns: 0 is product_id, 1 is variant_id and 2
   * is quantity.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "variant_id",
      "quantity")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "product_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

  /**
   * Capacity 49 is the exact length of the result: 21 prefix characters, 27 for the class name and
   * one closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("OrderVariantRequestNetModel").append(')') }

  public override fun fromJson(reader: JsonReader): OrderVariantRequestNetModel {
    // A local that is still null after the loop means its key never appeared, which triggers
    // missingProperty below.
    var productId: Long? = null
    var variantId: Long? = null
    var quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a JSON null here throws rather than
        // counting as absent.
        0 -> productId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product_id",
            "product_id", reader)
        1 -> variantId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantId",
            "variant_id", reader)
        2 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderVariantRequestNetModel(
        product_id = productId ?: throw Util.missingProperty("product_id", "product_id", reader),
        variantId = variantId ?: throw Util.missingProperty("variantId", "variant_id", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OrderVariantRequestNetModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    longAdapter.toJson(writer, value_.product_id)
    writer.name("variant_id")
    longAdapter.toJson(writer, value_.variantId)
    writer.name("quantity")
    intAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }
}
