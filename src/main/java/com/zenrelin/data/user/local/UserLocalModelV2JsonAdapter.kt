/*
 * Reads and writes UserLocalModelV2 as a JSON object whose keys equal the camelCase property
 * names. A first-version object therefore does not parse here. For example, first_name and user_id
 * are skipped as unknown, and firstName is then reported missing. Reading and writing share the
 * same key set and the same two String delegates.
 */
package com.zenrelin.data.user.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserLocalModelV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserLocalModelV2>() {
    /**
     * Index positions must stay aligned with the when branches in fromJson.
     */
    private val options: Options = Options.of("email", "firstName", "lastName", "userId", "birthday",
        "gender", "phone")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "birthday")

    /**
     * Reads in one forward pass, keeping each field in a nullable local until the object ends.
     */
    override fun fromJson(reader: JsonReader): UserLocalModelV2 {
        reader.beginObject()
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var userId: String? = null
        var birthday: String? = null
        var gender: String? = null
        var phone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Explicit null on a required key throws right away, naming both the property and
                // the JSON key.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email", reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstName", "firstName", reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastName", "lastName", reader)
                3 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "userId", reader)
                // Optional fields accept JSON null; missing and null give the same result.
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
        // Required values are checked in declaration order, so the first missing one is the one
        // reported.
        return UserLocalModelV2(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            birthday = birthday,
            gender = gender,
            phone = phone
        )
    }

    /**
     * Null input throws; callers needing null output must use nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: UserLocalModelV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys follow the order of the options table, and optional fields are written as explicit
        // nulls.
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)

        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)

        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)

        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value.birthday)

        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)

        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserLocalModelV2)"
}
