/*
 * Converts between JSON objects and ProductDiscountNetModel with Moshi. fromJson reads names by
 * index, decodes values through per-type adapters and records in a bit mask which defaulted fields
 * appeared. It then builds the model directly or through the cached synthetic defaults
 * constructor. toJson writes all five fields in a fixed order.
 */
package com.zenrelin.data.shop.net.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductDiscountNetModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductDiscountNetModel>() {
  /**
   * The order of these names sets the index selectName returns, so it must match the when branches
   * and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("promo_code", "type", "amount",
      "compare_at_price", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "promoCode")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "amount")

  /**
   * Filled on the first lookup and reused afterwards; volatile makes the stored reference visible
   * across threads.
   */
  @Volatile
  private var constructorRef: Constructor<ProductDiscountNetModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProductDiscountNetModel)"

  override fun fromJson(reader: JsonReader): ProductDiscountNetModel {
    var promoCode: String? = null
    var type: String? = null
    var amount: Double? = 0.0
    var compareAtPrice: Double? = 0.0
    var value: Double? = 0.0
    // All bits start set, and each present defaulted field clears its own bit: promoCode bit 0,
    // amount bit 2, compareAtPrice bit 3, value bit 4. type has no default, so bit 1 is never
    // cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          promoCode = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          // A JSON null here throws at once, while a missing type is only caught after the loop by
          // missingProperty.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> {
          amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          compareAtPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("compareAtPrice", "compare_at_price", reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          value = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
          mask = mask and (1 shl 4).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe2 is -1 with bits 0, 2, 3 and 4 cleared, so it matches only when all four defaulted
    // fields were read. For example, if amount is absent, bit 2 stays set, mask is 0xffffffe6 and
    // the reflective path runs.
    if (mask == 0xffffffe2.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProductDiscountNetModel(
          promoCode = promoCode,
          type = type ?: throw Util.missingProperty("type", "type", reader),
          amount = amount!!,
          compareAtPrice = compareAtPrice!!,
          value = value!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then copy in all values
      val localConstructor: Constructor<ProductDiscountNetModel> = this.constructorRef ?:
          ProductDiscountNetModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // A set mask bit makes the synthetic constructor use that parameter's default, so the
      // placeholder locals are ignored there; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          promoCode,
          type ?: throw Util.missingProperty("type", "type", reader),
          amount,
          compareAtPrice,
          value,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductDiscountNetModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("promo_code")
    nullableStringAdapter.toJson(writer, value_.promoCode)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("compare_at_price")
    doubleAdapter.toJson(writer, value_.compareAtPrice)
    writer.name("value")
    doubleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
