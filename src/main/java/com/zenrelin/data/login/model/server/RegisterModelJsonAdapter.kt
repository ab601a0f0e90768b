/*
 * Converts RegisterModel to and from a four-key JSON object. fromJson reads names in any order and
 * maps each through options to an index. It decodes the string into a local and skips unknown
 * names with their values. After endObject it builds the model and throws if any key was absent.
 * toJson writes email, first_name, last_name and password in that order.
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
 * data class RegisterModel(
 *     val email: String,
 *     @Json(name = "first_name")
 *     val firstName: String,
 *     @Json(name = "last_name")
 *     val lastName: String,
 *     val password: String
 * )
 * ```
 */
class RegisterModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegisterModel>() {
  /**
   * Positions 0 to 3 here are the branch numbers in fromJson, so reordering this list means
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "first_name",
      "last_name", "password")

  /**
   * One String adapter serves all four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun fromJson(reader: JsonReader): RegisterModel {
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a body lacks last_name, the loop ends with lastName still null, and missingProperty
      // throws when the model is built. An explicit null for that key throws inside the loop
      // instead.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("firstName", "first_name", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastName", "last_name", reader)
        3 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before construction, so the reader has passed the closing brace when fromJson
    // returns.
    reader.endObject()
    return RegisterModel(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RegisterModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(RegisterModel)"
}
