/*
 * Reads and writes ResetPasswordModel as a JSON object holding one email key. fromJson loops over
 * every name, keeps only the email string and skips all others with their values. After endObject
 * it throws if email never appeared. toJson writes just that key.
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
 * data class ResetPasswordModel(
 *     val email: String
 * )
 * ```
 */
class ResetPasswordModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResetPasswordModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun fromJson(reader: JsonReader): ResetPasswordModel {
    var email: String? = null
    // beginObject throws if the next token is not an object, so a body that is an array or a
    // string fails here.
    reader.beginObject()
    while (reader.hasNext()) {
      // With {"email":"x","email":"y"}, the second match overwrites the first, so the model holds
      // y.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResetPasswordModel(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ResetPasswordModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ResetPasswordModel)"
}
