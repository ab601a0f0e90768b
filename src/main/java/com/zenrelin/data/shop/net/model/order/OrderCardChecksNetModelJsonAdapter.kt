/*
 * Converts OrderCardChecksNetModel to and from JSON objects with three nullable string keys.
 * fromJson reads the keys in any order and records in a bit mask which of them appeared. It calls
 * the plain constructor when all three were seen; otherwise it calls Kotlin's defaults
 * constructor, found by reflection once and cached, so missing keys become "unchecked". toJson
 * always writes all three keys.
 */
package com.zenrelin.data.shop.net.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantExplicitType", "RedundantVisibilityModifier")
public class OrderCardChecksNetModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderCardChecksNetModel>() {
  /**
   * Position in this list is the index selectName returns, matching branches 0 to 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address_line1_check",
      "address_postal_code_check", "cvc_check")

  /**
   * One nullable adapter serves all three fields, so a JSON null is kept as null rather than
   * replaced by "unchecked".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "addressLine1Check")

  @Volatile
  private var constructorRef: Constructor<OrderCardChecksNetModel>? = null

  public override fun fromJson(reader: JsonReader): OrderCardChecksNetModel {
    var addressLine1Check: String? = null
    var addressPostalCodeCheck: String? = null
    var cvcCheck: String? = null

    // Starts with every bit set. Each field read clears its own bit: bit 0 for the address line,
    // bit 1 for the postal code and bit 2 for CVC. A bit left set marks a parameter that needs its
    // default.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          addressLine1Check = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          addressPostalCodeCheck = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          cvcCheck = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, so every key appeared. For example, a body with
    // only cvc_check leaves 0xfffffffb and takes the reflective branch.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are provided, it is safe to call the constructor directly
      OrderCardChecksNetModel(
          addressLine1Check = addressLine1Check,
          addressPostalCodeCheck = addressPostalCodeCheck,
          cvcCheck = cvcCheck
      )
    } else {
      // Reflectively call the defaults constructor as some params were not provided
      val localConstructor: Constructor<OrderCardChecksNetModel> = this.constructorRef ?:
          OrderCardChecksNetModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the defaults constructor which arguments to replace. With 0xfffffffb, the
      // two null address values become "unchecked" and the read cvcCheck is kept. The trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          addressLine1Check,
          addressPostalCodeCheck,
          cvcCheck,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: OrderCardChecksNetModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address_line1_check")
    nullableStringAdapter.toJson(writer, value_.addressLine1Check)
    writer.name("address_postal_code_check")
    nullableStringAdapter.toJson(writer, value_.addressPostalCodeCheck)
    writer.name("cvc_check")
    nullableStringAdapter.toJson(writer, value_.cvcCheck)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(" + "OrderCardChecksNetModel" + ')')
  }
}
