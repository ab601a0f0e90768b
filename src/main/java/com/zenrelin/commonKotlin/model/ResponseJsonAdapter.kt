/*
 * Moshi JSON adapter for Response<T>, created with exactly one concrete type for T. Each field is
 * read and written through its own sub-adapter. fromJson accepts the fields in any order, skips
 * unknown names, and throws if status, code or data is missing or explicitly null. extra_data may
 * be absent or null. toJson writes the four fields in a fixed order and rejects a null response.
 */
package com.zenrelin.commonKotlin.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class ResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Response<T>>() {
  init {
    // types holds one entry per type parameter, so Response<User> arrives as [User].
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * The option indexes 0 to 3 match the branches of the when block in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "code", "extra_data", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "extraData")

  private val tNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(Response)"

  override fun fromJson(reader: JsonReader): Response<T> {
    var status: String? = null
    var code: Int? = null
    var extraData: String? = null
    var data: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, and the skip branch handles that case.
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        1 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        2 -> extraData = nullableStringAdapter.fromJson(reader)
        // The data adapter is declared nullable, but a JSON null payload still throws here.
        3 -> data = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached after the whole object has been read. A field that never appeared throws
    // missingProperty, while a field given as null has already thrown unexpectedNull.
    return Response<T>(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        extraData = extraData,
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Response<T>?) {
    if (value_ == null) {
      // Null responses must go through nullSafe(), because this method always writes an object.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("extra_data")
    nullableStringAdapter.toJson(writer, value_.extraData)
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
