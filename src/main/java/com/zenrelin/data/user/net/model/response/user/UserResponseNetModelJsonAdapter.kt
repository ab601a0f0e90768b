/*
 * Reads and writes UserResponseNetModel as a JSON object whose user key is handled by the
 * UserNetModel adapter. Any other key is skipped.
 */
package com.zenrelin.data.user.net.model.response.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserResponseNetModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserResponseNetModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val userNetModelAdapter: JsonAdapter<UserNetModel> = moshi.adapter(UserNetModel::class.java,
      emptySet(), "user")

  /**
   * Capacity 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserResponseNetModel").append(')') }

  override fun fromJson(reader: JsonReader): UserResponseNetModel {
    var user: UserNetModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> user = userNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
            "user", reader)
      }
    }
    reader.endObject()
    // A missing user key throws here, while a user given as JSON null throws earlier, inside the
    // loop. There is no default to fall back on, so no mask is tracked.
    return UserResponseNetModel(
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserResponseNetModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userNetModelAdapter.toJson(writer, value.user)
    writer.endObject()
  }
}
