/*
 * Reads and writes UserLocalModelV1 as one JSON object with snake_case keys. fromJson reads the
 * object once, matching each key by its index in a fixed table. It checks the required fields only
 * after the object is closed. toJson always writes all seven keys in one fixed order. Both
 * directions share two String delegates obtained from the Moshi instance.
 */
package com.zenrelin.data.user.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserLocalModelV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserLocalModelV1>() {
    /**
     * Each index must match a branch in fromJson: 0 is email, 3 is user_id, 6 is phone.
     */
    private val options: Options = Options.of("email", "first_name", "last_name", "user_id",
        "birthday", "gender", "phone")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "email")

    /**
     * Handles the three optional fields, so an explicit JSON null is kept instead of being
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "birthday")

    override fun fromJson(reader: JsonReader): UserLocalModelV1 {
        reader.beginObject()
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var userId: String? = null
        var birthday: String? = null
        var gender: String? = null
        var phone: String? = null
        while (reader.hasNext()) {
            // Any key outside the table gives -1; if a key repeats, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                // An explicit null for a required key fails at once, while a missing key fails
                // only after the loop.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email", reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstName", "first_name", reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastName", "last_name", reader)
                3 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "user_id", reader)
                // A JSON null and a missing key both leave birthday as null.
                4 -> birthday = nullableStringAdapter.fromJson(reader)
                5 -> gender = nullableStringAdapter.fromJson(reader)
                6 -> phone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"email":"a"}, the first_name check throws a missing-property error before
        // last_name or user_id are checked.
        return UserLocalModelV1(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            birthday = birthday,
            gender = gender,
            phone = phone
        )
    }

    /**
     * A null model throws; callers that must write null need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: UserLocalModelV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("first_name")
        stringAdapter.toJson(writer, value.firstName)

        writer.name("last_name")
        stringAdapter.toJson(writer, value.lastName)

        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)

        // Optional fields are written as explicit nulls, not left out, so the output always has
        // seven keys.
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value.birthday)

        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)

        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserLocalModelV1)"
}
