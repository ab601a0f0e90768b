/*
 * Reads and writes AddressNetModel JSON for Moshi by matching keys against a fixed options table.
 * fromJson starts from the default instance and replaces one field per recognised key with copy,
 * so a repeated key keeps its last value. toJson writes the eleven keys in a fixed order. Each
 * field uses one of four delegate adapters: required strings, nullable strings, a nullable boxed
 * Double, and a boolean.
 */
package com.zenrelin.data.user.net.model.response.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi finds this adapter by the model's name plus "JsonAdapter"; absent keys keep the defaults. */
class AddressNetModelJsonAdapter(moshi: Moshi) : JsonAdapter<AddressNetModel>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * branches in fromJson: 0 is id and 10 is is_default.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name", "last_name",
        "address_1", "address_2", "city", "state", "postal_code", "phone", "tax_rate", "is_default")

    /**
     * Shared by id, first_name and last_name. When it reads a null value, fromJson turns that into
     * a JsonDataException.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Used for address_1, address_2, city, state, postal_code and phone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address1")

    /**
     * javaObjectType requests the boxed Double, whose standard Moshi adapter accepts JSON null, so
     * tax_rate can be null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "taxRate")

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isDefault")

    override fun toString(): String = "GeneratedJsonAdapter(AddressNetModel)"

    override fun fromJson(reader: JsonReader): AddressNetModel {
        // Example: {"id":"a7"} yields id "a7", empty names, null city and taxRate, and isDefault
        // false.
        var value = AddressNetModel()
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index into options, or -1 for an unknown key, which
            // falls through to else.
            value = when (reader.selectName(options)) {
                // Util.unexpectedNull builds a JsonDataException that names both the Kotlin
                // property and the JSON key.
                0 -> value.copy(id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader))
                1 -> value.copy(firstName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstName", "first_name", reader))
                2 -> value.copy(lastName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastName", "last_name", reader))
                // A JSON null is stored as null, and a string replaces the default null.
                3 -> value.copy(address1 = nullableStringAdapter.fromJson(reader))
                4 -> value.copy(address2 = nullableStringAdapter.fromJson(reader))
                5 -> value.copy(city = nullableStringAdapter.fromJson(reader))
                6 -> value.copy(state = nullableStringAdapter.fromJson(reader))
                7 -> value.copy(postalCode = nullableStringAdapter.fromJson(reader))
                8 -> value.copy(phone = nullableStringAdapter.fromJson(reader))
                9 -> value.copy(taxRate = nullableDoubleAdapter.fromJson(reader))
                10 -> value.copy(isDefault = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDefault", "is_default", reader))
                else -> {
                    // After a -1 the unknown name is still pending, so skipName must run before
                    // skipValue. Together they drop the whole entry.
                    reader.skipName()
                    reader.skipValue()
                    value
                }
            }
        }
        // endObject checks that the object closes here. The last copy made is the result.
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value_: AddressNetModel?) {
        // A null model is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("address_1")
        // Moshi's JsonWriter drops a name whose value is null unless serializeNulls is enabled, so
        // null fields are usually left out of the output.
        nullableStringAdapter.toJson(writer, value_.address1)
        writer.name("address_2")
        nullableStringAdapter.toJson(writer, value_.address2)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("postal_code")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("tax_rate")
        nullableDoubleAdapter.toJson(writer, value_.taxRate)
        writer.name("is_default")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.endObject()
    }
}
