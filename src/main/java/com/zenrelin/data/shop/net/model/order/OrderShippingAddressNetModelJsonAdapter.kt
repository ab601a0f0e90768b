/*
 * Converts OrderShippingAddressNetModel to and from a JSON object, mapping first_name, last_name,
 * address1, address2, city, province_code and zip onto the model's properties. The two names use a
 * non-null String adapter and the other five parts use a nullable one. fromJson clears one mask
 * bit per key it reads and builds the model directly only when all seven keys were seen; otherwise
 * a cached reflective defaults constructor fills in the absent ones. toJson writes all seven keys
 * in that same order.
 */
package com.zenrelin.data.shop.net.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [OrderShippingAddressNetModel].
 */
class OrderShippingAddressNetModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderShippingAddressNetModel>() {
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("OrderShippingAddressNetModel").append(')')
  }


  private val options: JsonReader.Options = JsonReader.Options.of("first_name", "last_name",
      "address1", "address2", "city", "province_code", "zip")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "firstName")

  /**
   * Accepts JSON null, so an explicit null for an address part is stored as null and still counts
   * as present in the mask.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "addressLine1")

  @Volatile
  private var constructorRef: Constructor<OrderShippingAddressNetModel>? = null

  override fun fromJson(reader: JsonReader): OrderShippingAddressNetModel {
    // Locals start as null rather than at the model's defaults. For absent keys the defaults
    // constructor replaces these values, because the mask marks those positions.
    var firstName: String? = null
    var lastName: String? = null
    var addressLine1: String? = null
    var addressLine2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for either name throws rather than defaulting to an empty string, and the
          // error reports the property and its JSON key.
          firstName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("firstName", "first_name", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          lastName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("lastName", "last_name", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          addressLine1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          addressLine2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          zip = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
      }
    }
    reader.endObject()
    // Example: an object lacking only zip leaves bit 6 set, so mask0 is 0xffffffc0. The check
    // fails and the defaults constructor sets zip to null.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OrderShippingAddressNetModel(
        firstName = firstName as String,
        lastName = lastName as String,
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        city = city,
        state = state,
        zip = zip
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OrderShippingAddressNetModel> =
          this.constructorRef ?:
          OrderShippingAddressNetModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          firstName,
          lastName,
          addressLine1,
          addressLine2,
          city,
          state,
          zip,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: OrderShippingAddressNetModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("address1")
    // Null address parts are written through the nullable adapter, so whether a null field appears
    // in the output depends on the writer's null-serialization setting.
    nullableStringAdapter.toJson(writer, value.addressLine1)
    writer.name("address2")
    nullableStringAdapter.toJson(writer, value.addressLine2)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("province_code")
    nullableStringAdapter.toJson(writer, value.state)
    writer.name("zip")
    nullableStringAdapter.toJson(writer, value.zip)
    writer.endObject()
  }
}
