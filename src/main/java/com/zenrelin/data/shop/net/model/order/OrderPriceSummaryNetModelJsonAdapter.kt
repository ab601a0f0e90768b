/*
 * Converts OrderPriceSummaryNetModel to and from a JSON object with the keys subtotal, shipping,
 * taxes and total, reading and writing each amount through one shared Double adapter. fromJson
 * matches keys against a prebuilt option list and records in a bit mask which amounts were
 * present. If every amount was present it calls the plain constructor; otherwise it calls a
 * defaults constructor found by reflection and cached across calls. toJson always writes all four
 * keys in a fixed order.
 */
package com.zenrelin.data.shop.net.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [OrderPriceSummaryNetModel].
 */
class OrderPriceSummaryNetModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderPriceSummaryNetModel>() {
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("OrderPriceSummaryNetModel").append(')')
  }


  private val options: JsonReader.Options = JsonReader.Options.of("subtotal", "shipping",
      "taxes", "total")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "subtotal")

  /**
   * Holds the defaults constructor after its first lookup. Volatile makes one thread's stored
   * value visible to others, and threads that race before it is set each look it up and store an
   * equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<OrderPriceSummaryNetModel>? = null

  override fun fromJson(reader: JsonReader): OrderPriceSummaryNetModel {
    var subtotal: Double? = 0.0
    var shipping: Double? = 0.0
    var taxes: Double? = 0.0
    var total: Double? = 0.0
    // Each bit starts set and is cleared when its key is read, from bit 0 for subtotal through bit
    // 3 for total.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws instead of falling back to 0.0, and the error names both the
          // property and the JSON key.
          subtotal = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("subtotal", "subtotal", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          shipping = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("shipping", "shipping", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          taxes = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("taxes", "taxes", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          total = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("total", "total", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // Example: input with only subtotal and total clears bits 0 and 3, giving 0xfffffff6. The
    // check fails, so the defaults constructor fills shipping and taxes with 0.0 and ignores the
    // 0.0 placeholders passed for them.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OrderPriceSummaryNetModel(
        subtotal = subtotal!!,
        shipping = shipping!!,
        taxes = taxes!!,
        total = total!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OrderPriceSummaryNetModel> =
          this.constructorRef ?:
          OrderPriceSummaryNetModel::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          subtotal,
          shipping,
          taxes,
          total,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: OrderPriceSummaryNetModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subtotal")
    doubleAdapter.toJson(writer, value.subtotal)
    writer.name("shipping")
    doubleAdapter.toJson(writer, value.shipping)
    writer.name("taxes")
    doubleAdapter.toJson(writer, value.taxes)
    writer.name("total")
    doubleAdapter.toJson(writer, value.total)
    writer.endObject()
  }
}
