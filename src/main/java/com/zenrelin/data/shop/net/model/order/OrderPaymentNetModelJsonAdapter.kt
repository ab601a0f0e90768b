/*
 * Converts OrderPaymentNetModel to and from JSON with Moshi, handing the card to a child adapter
 * and the type to the String adapter. Reading records in a two-bit mask which keys arrived. If
 * both did, the primary constructor runs; otherwise a reflected default-argument constructor,
 * cached after its first lookup, supplies the missing defaults. Writing always emits both keys.
 */
package com.zenrelin.data.shop.net.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class OrderPaymentNetModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderPaymentNetModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("card", "type")

  private val orderCardNetModelAdapter: JsonAdapter<OrderCardNetModel> =
      moshi.adapter(OrderCardNetModel::class.java, emptySet(), "card")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<OrderPaymentNetModel>? = null

  /**
   * Capacity 42 is the length of GeneratedJsonAdapter(OrderPaymentNetModel): 20 + 1 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter").append('(').append("OrderPaymentNetModel").append(')') }

  override fun fromJson(reader: JsonReader): OrderPaymentNetModel {
    var localConstructor: Constructor<OrderPaymentNetModel>? = constructorRef
    var card: OrderCardNetModel? = null
    var type: String? = null
    // Bit 0x1 tracks card and 0x2 tracks type; a bit still set means the key was absent and its
    // default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          card = orderCardNetModelAdapter.fromJson(reader)
          if (card == null) {
            throw unexpectedNull("card", "card", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw unexpectedNull("type", "type", reader)
          }
          mask0 = mask0 and 0x2.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means both bits were cleared. With only card present the mask is 0xFFFFFFFD, and
    // the reflective path fills type with "card"; an empty object keeps -1 and gets both defaults.
    if (mask0 == 0xfffffffc.toInt()) {
      return OrderPaymentNetModel(
          card = card!!,
          type = type!!
      )
    }
    localConstructor = constructorRef
    // Looked up only once and then reused through constructorRef.
    if (localConstructor == null) {
      localConstructor =
          OrderPaymentNetModel::class.java.getDeclaredConstructor(OrderCardNetModel::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Nulls passed for absent fields are replaced according to the mask. Neither property is
    // required, so no missing-property error can arise here.
    return localConstructor.newInstance(
        card,
        type,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderPaymentNetModel?) {
    // A null payment is refused; callers that need to write null must use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card")
    orderCardNetModelAdapter.toJson(writer, value_.card)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
