/*
 * Converts CardUpdateRequestCardNetModel to and from JSON for Moshi. fromJson reads each known key
 * into a local, clears one mask bit per key seen and skips unknown keys. When all ten keys were
 * present it calls the constructor directly; otherwise it calls the synthetic defaults
 * constructor, found by reflection and cached. toJson writes the same ten keys in a fixed order.
 */
package com.zenrelin.data.stripe.net.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardUpdateRequestCardNetModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardUpdateRequestCardNetModel>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so this order must
   * stay in step with the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exp_month", "exp_year",
      "address_line1", "address_line2", "address_city", "address_state", "address_zip",
      "address_country", "metadata", "name")

  /**
   * One adapter is shared by all nine nullable String fields; the last argument is only the
   * property name Moshi uses in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "expiryMonth")

  /**
   * Built from a parameterized Map<String, String> type so Moshi resolves an adapter for the typed
   * map rather than a raw Map.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "metadata")

  @Volatile
  private var constructorRef: Constructor<CardUpdateRequestCardNetModel>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CardUpdateRequestCardNetModel").append(')') }

  override fun fromJson(reader: JsonReader): CardUpdateRequestCardNetModel {
    var expiryMonth: String? = null
    var expiryYear: String? = null
    var addressLine1: String? = null
    var addressLine2: String? = null
    var addressCity: String? = null
    var addressState: String? = null
    var addressZip: String? = null
    var addressCountry: String? = null
    var metadata: Map<String, String>? = null
    var name: String? = null
    // Starts with all 32 bits set; bit i is cleared once key i is read, and any bit still set
    // tells the defaults constructor to use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          expiryMonth = nullableStringAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0 for exp_month; each later branch clears the next bit, up to
          // bit 9 for name. A repeated key clears the same bit again and its last value wins.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          expiryYear = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          addressLine1 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          addressLine2 = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          addressCity = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          addressState = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          addressZip = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          addressCountry = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          metadata = nullableMapOfStringStringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        -1 -> {
          // selectName does not consume an unmatched name, so both the name and its value are
          // skipped and unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has bits 0 to 9 cleared, meaning all ten keys appeared. A body holding only
    // exp_month leaves 0xfffffffe, so the reflective path runs.
    if (mask == 0xfffffc00.toInt()) {
        return CardUpdateRequestCardNetModel(
            expiryMonth = expiryMonth,
            expiryYear = expiryYear,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            addressCity = addressCity,
            addressState = addressState,
            addressZip = addressZip,
            addressCountry = addressCountry,
            metadata = metadata,
            name = name
        )
    } else {
      var constructorRef = this.constructorRef
      if (constructorRef == null) {
        // The synthetic constructor takes the ten fields, an int mask and a
        // DefaultConstructorMarker; the listed types must match the declared field order exactly.
        constructorRef = CardUpdateRequestCardNetModel::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Map::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      }
      // The trailing null fills the marker parameter; fields whose bit is still set receive their
      // declared default, which is null for every field here.
      return constructorRef.newInstance(expiryMonth, expiryYear, addressLine1, addressLine2,
          addressCity, addressState, addressZip, addressCountry, metadata, name, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: CardUpdateRequestCardNetModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declared field order; null values go to the writer, which writes or
    // drops them according to its own null setting.
    writer.beginObject()
    writer.name("exp_month")
    nullableStringAdapter.toJson(writer, value.expiryMonth)
    writer.name("exp_year")
    nullableStringAdapter.toJson(writer, value.expiryYear)
    writer.name("address_line1")
    nullableStringAdapter.toJson(writer, value.addressLine1)
    writer.name("address_line2")
    nullableStringAdapter.toJson(writer, value.addressLine2)
    writer.name("address_city")
    nullableStringAdapter.toJson(writer, value.addressCity)
    writer.name("address_state")
    nullableStringAdapter.toJson(writer, value.addressState)
    writer.name("address_zip")
    nullableStringAdapter.toJson(writer, value.addressZip)
    writer.name("address_country")
    nullableStringAdapter.toJson(writer, value.addressCountry)
    writer.name("metadata")
    nullableMapOfStringStringAdapter.toJson(writer, value.metadata)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
