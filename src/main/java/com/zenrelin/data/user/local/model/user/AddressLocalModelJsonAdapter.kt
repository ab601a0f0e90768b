/*
 * Converts AddressLocalModel to and from a JSON object through Moshi, handing each value to a
 * String, nullable String, nullable Double or primitive Boolean adapter taken from the Moshi
 * instance at construction. fromJson matches keys against a fixed options table, keeps each value
 * in a local and clears one mask bit per key seen. It then calls the plain constructor if all
 * eleven keys were present, or else a reflected defaults constructor that receives the mask.
 * toJson writes the eleven keys in the same order, and the cached reflected constructor is the
 * only state kept between calls.
 */
package com.zenrelin.data.user.local.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressLocalModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddressLocalModel>() {
    @Volatile
    private var constructorRef: Constructor<AddressLocalModel>? = null

    /**
     * selectName returns an index into this list, and fromJson's branches 0 to 10 and their mask
     * bits assume exactly this order, so adding a key means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "first_name",
            "last_name",
            "address_1",
            "address_2",
            "city",
            "state",
            "postal_code",
            "phone",
            "tax_rate",
            "is_default",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "address1",
        )

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "taxRate",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isDefault",
        )

    /**
     * Capacity 39 is the exact output length: 20 for GeneratedJsonAdapter, 17 for
     * AddressLocalModel and two parentheses.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("AddressLocalModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AddressLocalModel {
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var address1: String? = null
        var address2: String? = null
        var city: String? = null
        var state: String? = null
        var postalCode: String? = null
        var phone: String? = null
        var taxRate: Double? = null
        // Unread keys leave these placeholders in place; the mask, not these values, decides
        // whether a constructor default is used.
        var isDefault: Boolean? = false
        // A cleared bit marks a parameter read from JSON; set bits fall back to the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property throws through
                    // Util.unexpectedNull, which names both the property and the JSON key; an
                    // absent key is no error because the default covers it.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "last_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // JSON null counts as a real value here and still clears the bit, so an
                    // explicit null replaces the default.
                    address1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    address2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    taxRate = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault", "is_default", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with its low eleven bits cleared, so every key was seen and the casts hold.
        // For example, JSON with only id, first_name and last_name gives -1 and not 0x7 = -8,
        // which goes to the reflection path.
        if (mask0 == -2048) {
            return AddressLocalModel(
                id = id as String,
                firstName = firstName as String,
                lastName = lastName as String,
                address1 = address1,
                address2 = address2,
                city = city,
                state = state,
                postalCode = postalCode,
                phone = phone,
                taxRate = taxRate,
                isDefault = isDefault as Boolean,
            )
        }
        // The eleven property types are followed by an Int mask and Moshi's marker type, matching
        // Kotlin's synthetic constructor that swaps in the declared default for each parameter
        // whose mask bit is set.
        val localConstructor: Constructor<AddressLocalModel> = this.constructorRef
            ?: AddressLocalModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Unread locals go in as null or false, but their set bits make the constructor ignore
        // them, so a missing id still becomes an empty string; the trailing null fills the marker
        // slot.
        return localConstructor.newInstance(
            id,
            firstName,
            lastName,
            address1,
            address2,
            city,
            state,
            postalCode,
            phone,
            taxRate,
            isDefault,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddressLocalModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are passed to their adapters instead of being filtered out here, so
        // whether a null pair appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("address_1")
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
