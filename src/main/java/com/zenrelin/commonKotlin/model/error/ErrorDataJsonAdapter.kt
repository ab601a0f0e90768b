/*
 * Reads and writes ErrorData as a JSON object with a single "message" key, delegating the string
 * itself to a nullable String adapter from the given Moshi. fromJson tracks in a bit mask whether
 * "message" appeared, then builds the object either through the plain constructor or through a
 * defaults constructor found once by reflection and cached. toJson writes the same single key back
 * out.
 */
package com.zenrelin.commonKotlin.model.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ErrorDataJsonAdapter constructor(moshi: Moshi) : JsonAdapter<com.zenrelin.commonKotlin.model.error.ErrorData>() {
    /**
     * Lets selectName match "message" by index 0; any other name yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Volatile so a constructor stored by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<com.zenrelin.commonKotlin.model.error.ErrorData>? = null

    override fun fromJson(reader: JsonReader): com.zenrelin.commonKotlin.model.error.ErrorData {
        reader.beginObject()
        var message: String? = null
        // Bit 0 stays set while "message" is absent, so the defaults constructor fills it in.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, meaning "message" was read, so the ordinary constructor is
        // enough.
        if (mask0 == -2) {
            return com.zenrelin.commonKotlin.model.error.ErrorData(
                message = message
            )
        }
        // Read once into a local so the null check and the use see the same value; the lookup asks
        // for the constructor taking the arguments plus an int mask and a marker.
        val localConstructor = this.constructorRef
            ?: com.zenrelin.commonKotlin.model.error.ErrorData::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // Mask -1 leaves bit 0 set, so the default for message applies instead of the null passed
        // here.
        return localConstructor.newInstance(message, mask0, null)
    }

    override fun toJson(writer: JsonWriter, `value`: com.zenrelin.commonKotlin.model.error.ErrorData?) {
        // Null values are rejected here; callers needing null must wrap the adapter with
        // nullSafe().
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always written, and the value goes through the nullable adapter even when it
        // is null.
        writer.name("message")
        nullableStringAdapter.toJson(writer, `value`.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ErrorData").append(')')
    }
}
