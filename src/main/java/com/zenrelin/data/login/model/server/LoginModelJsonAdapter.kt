/*
 * Reads and writes LoginModel as a JSON object with email and password keys. fromJson collects
 * each known value into a nullable local and skips unknown names. After endObject it requires both
 * values. toJson writes the two keys in order through the one string adapter.
 */
package com.zenrelin.data.login.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class LoginModel(
 *     val email: String,
 *     val password: String
 * )
 * ```
 */
class LoginModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginModel>() {
  /**
   * Index 0 is email and 1 is password, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun fromJson(reader: JsonReader): LoginModel {
    var email: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"email":"a","extra":1,"password":"b"}, selectName gives 0, -1 and then 1. The extra
      // name and its value are skipped, and the model gets a and b.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginModel(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LoginModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(LoginModel)"
}
