/*
 * Converts ChangePasswordModel to and from a JSON object through Moshi. Reading walks the object's
 * names and matches each against options by index. It decodes each value with the shared string
 * adapter into a local and skips unknown names. The model is built only after endObject, once all
 * three fields are present. Writing emits the three keys in a fixed order.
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
 * data class ChangePasswordModel(
 *     val email: String,
 *
 *     @Json(name = "password")
 *     val currentPassword: String,
 *     @Json(name = "new_password")
 *     val newPassword: String
 * )
 * ```
 */
class ChangePasswordModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChangePasswordModel>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is email, 1 is password and 2
   * is new_password.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password",
      "new_password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun fromJson(reader: JsonReader): ChangePasswordModel {
    var email: String? = null
    var currentPassword: String? = null
    var newPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null on a known key throws at once through unexpectedNull. A key that never appears
      // throws later through missingProperty. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> currentPassword = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentPassword", "password", reader)
        2 -> newPassword = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("newPassword", "new_password", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangePasswordModel(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        currentPassword = currentPassword ?: throw Util.missingProperty("currentPassword", "password",
        reader),
        newPassword = newPassword ?: throw Util.missingProperty("newPassword", "new_password", reader)
    )
  }

  /**
   * Null is rejected here; wrapping the adapter in nullSafe lets a null model be written instead.
   */
  public override fun toJson(writer: JsonWriter, value_: ChangePasswordModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.currentPassword)
    writer.name("new_password")
    stringAdapter.toJson(writer, value_.newPassword)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordModel)"
}
