/*
 * Converts OrderCardNetModel to and from JSON and hands the nested checks object to the
 * OrderCardChecksNetModel adapter. fromJson reads the nine keys in any order and skips unknown
 * ones. It throws when a non-nullable key holds null, and it tracks in a bit mask which keys
 * appeared. With all nine present it calls the plain constructor; otherwise it calls Kotlin's
 * defaults constructor, reflected once and cached, so absent fields take their declared defaults.
 * toJson writes every key in a fixed order.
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
public class OrderCardNetModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderCardNetModel>() {
  /**
   * Position in this list is the value selectName returns, so it must stay in step with branches 0
   * to 8 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "checks", "country",
      "exp_month", "exp_year", "fingerprint", "funding", "last4", "network")

  /**
   * Shared by brand, countryCode, funding, last4 and network. It yields null for a JSON null,
   * which each branch turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  private val orderCardChecksNetModelAdapter: JsonAdapter<OrderCardChecksNetModel> =
      moshi.adapter(OrderCardChecksNetModel::class.java, emptySet(), "checks")

  /**
   * Reads into primitive Int and is shared by exp_month and exp_year.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "expiryMonth")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fingerprint")

  /**
   * Holds the reflected defaults constructor after its first use; it is volatile so the cached
   * value is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<OrderCardNetModel>? = null

  public override fun fromJson(reader: JsonReader): OrderCardNetModel {
    var brand: String? = null
    var checks: OrderCardChecksNetModel? = null
    var countryCode: String? = null
    // These zeros are placeholders. If a month or year key is absent, its mask bit stays set and
    // the constructor uses 1 or 2000 instead.
    var expiryMonth: Int = 0
    var expiryYear: Int = 0
    var fingerprint: String? = null
    var funding: String? = null
    var last4: String? = null
    var network: String? = null
    // Bit i is cleared when key i is read, from bit 0 for brand to bit 8 for network. A bit still
    // set means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand",
                  "brand", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A missing checks key yields the all "unchecked" default, but an explicit null is an
          // error.
          checks = orderCardChecksNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checks",
                  "checks", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
                  "country", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          expiryMonth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryMonth",
                  "exp_month", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          expiryYear = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryYear",
                  "exp_year", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // fingerprint is the only field here that keeps a JSON null.
          fingerprint = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          funding = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("funding",
                  "funding", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          last4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last4", "last4",
                  reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          network = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("network",
                  "network", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 is -1 with bits 0 to 8 cleared. For example, a body with only brand and last4
    // clears bits 0 and 7, giving 0xffffff7e, so the reflective path fills the rest with defaults
    // such as "US" and 2000.
    return if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are provided, it is safe to call the constructor directly
      OrderCardNetModel(
          brand = brand as String,
          checks = checks as OrderCardChecksNetModel,
          countryCode = countryCode as String,
          expiryMonth = expiryMonth,
          expiryYear = expiryYear,
          fingerprint = fingerprint,
          funding = funding as String,
          last4 = last4 as String,
          network = network as String
      )
    } else {
      // Reflectively call the defaults constructor as some params were not provided
      val localConstructor: Constructor<OrderCardNetModel> = this.constructorRef ?:
          OrderCardNetModel::class.java.getDeclaredConstructor(String::class.java,
          OrderCardChecksNetModel::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The arguments are the nine fields, then the mask that chooses the defaults, then null for
      // the marker parameter.
      localConstructor.newInstance(
          brand,
          checks,
          countryCode,
          expiryMonth,
          expiryYear,
          fingerprint,
          funding,
          last4,
          network,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: OrderCardNetModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("checks")
    orderCardChecksNetModelAdapter.toJson(writer, value_.checks)
    writer.name("country")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("exp_month")
    intAdapter.toJson(writer, value_.expiryMonth)
    writer.name("exp_year")
    intAdapter.toJson(writer, value_.expiryYear)
    writer.name("fingerprint")
    nullableStringAdapter.toJson(writer, value_.fingerprint)
    writer.name("funding")
    stringAdapter.toJson(writer, value_.funding)
    writer.name("last4")
    stringAdapter.toJson(writer, value_.last4)
    writer.name("network")
    stringAdapter.toJson(writer, value_.network)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(" + "OrderCardNetModel" + ')')
  }
}
