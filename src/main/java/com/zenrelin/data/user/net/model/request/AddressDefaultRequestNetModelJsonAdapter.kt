/*
 * Converts AddressDefaultRequestNetModel to and from JSON with Moshi, reading and writing
 * is_default through a Boolean adapter. toJson always writes the single key. fromJson ignores
 * unknown keys and rejects a JSON null flag. When is_default is absent, fromJson builds the object
 * through the Kotlin default-argument constructor so that the declared default applies.
 */
package com.zenrelin.data.user.net.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressDefaultRequestNetModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddressDefaultRequestNetModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("is_default")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isDefault")

    @Volatile
    private var constructorRef: Constructor<AddressDefaultRequestNetModel>? = null

    override fun toJson(writer: JsonWriter, value_: AddressDefaultRequestNetModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_default")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddressDefaultRequestNetModel)"

    override fun fromJson(reader: JsonReader): AddressDefaultRequestNetModel {
        reader.beginObject()
        var isDefault: Boolean = false
        // Each set bit marks a parameter that was not read and takes its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isDefault", "is_default", reader)
                    // Clearing bit 0 records that is_default was present: -1 and 1.inv() gives -2.
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means the only defaultable parameter was supplied, so the ordinary
        // constructor is enough and reflection is skipped.
        if (mask0 == -2) {
            return AddressDefaultRequestNetModel(
                isDefault = isDefault,
            )
        }
        // The constructor is looked up once and stored in the volatile field. This synthetic
        // constructor takes the value, the Int mask and the Kotlin default-constructor marker.
        val localConstructor: Constructor<AddressDefaultRequestNetModel> = this.constructorRef
            ?: AddressDefaultRequestNetModel::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // When is_default is absent, the mask stays -1 with bit 0 still set, so the constructor
        // substitutes false for isDefault. The trailing null fills the marker slot.
        return localConstructor.newInstance(isDefault, mask0, null)
    }
}
