/*
 * Moshi adapter mapping AddressRequestNetModel to JSON and back. toJson passes every field to its
 * adapter in declaration order. fromJson reads names by index into nullable locals, skips unknown
 * keys, and fails on a missing or null first_name or last_name. Presence of the six optional
 * fields is tracked in a bit mask, which decides between the plain constructor and the cached
 * default-argument constructor.
 */
package com.zenrelin.data.user.net.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressRequestNetModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddressRequestNetModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_name",
        "last_name",
        "address_1",
        "address_2",
        "city",
        "state",
        "postal_code",
        "phone",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    /**
     * A separate nullable adapter lets the optional fields accept JSON null, whereas a null from
     * stringAdapter is checked and throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address1")

    @Volatile
    private var constructorRef: Constructor<AddressRequestNetModel>? = null

    override fun toJson(writer: JsonWriter, value_: AddressRequestNetModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddressRequestNetModel)"

    override fun fromJson(reader: JsonReader): AddressRequestNetModel {
        reader.beginObject()
        // Each set bit marks a parameter that was not read and takes its default value
        var mask0 = -1
        var firstName: String? = null
        var lastName: String? = null
        var address1: String? = null
        var address2: String? = null
        var city: String? = null
        var state: String? = null
        var postalCode: String? = null
        var phone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required name fails at once with unexpectedNull, before
                    // the later missingProperty check is reached.
                    firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                }

                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastName", "last_name", reader)
                }

                2 -> {
                    address1 = nullableStringAdapter.fromJson(reader)
                    // Bit 2 matches this parameter's position among the constructor arguments. The
                    // required firstName and lastName own bits 0 and 1, which are never cleared.
                    // An explicit JSON null still clears the bit, just as a present value does.
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    address2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                -1 -> {
                    // Unknown names and their values are consumed and dropped, so extra fields
                    // don't make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -253 is -1 with bits 2 through 7 (0xFC) cleared, meaning all six optional keys were
        // present. For example, a body without phone leaves 0x80 set, gives -125, and takes the
        // reflective path instead.
        if (mask0 == -253) {
            return AddressRequestNetModel(
                firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
                address1 = address1,
                address2 = address2,
                city = city,
                state = state,
                postalCode = postalCode,
                phone = phone,
            )
        }
        // The constructor is resolved once and cached in the volatile field. Its signature is the
        // eight String parameters, the Int mask and the marker type that Kotlin adds to
        // constructors with default arguments.
        val localConstructor: Constructor<AddressRequestNetModel> = this.constructorRef
            ?: AddressRequestNetModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The required values are checked here too, so a missing first_name throws missingProperty
        // on either path. Any bits still set make the constructor use the declared null defaults
        // for those fields.
        return localConstructor.newInstance(
            firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
            lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
            address1,
            address2,
            city,
            state,
            postalCode,
            phone,
            mask0,
            null,
        )
    }
}
