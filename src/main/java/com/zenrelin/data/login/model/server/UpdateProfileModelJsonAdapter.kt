/*
 * Converts UpdateProfileModel to and from a JSON object with the keys email, first_name and
 * last_name. Reading fills three nullable locals and clears one bit of a mask for each key it
 * meets. If all three keys appeared, the plain constructor is called. Otherwise a default-argument
 * constructor is looked up by reflection, cached, and given the mask so that missing fields take
 * their defaults. Writing emits the same three keys in a fixed order.
 */
package com.zenrelin.data.login.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UpdateProfileModelJsonAdapter (
    moshi: Moshi
) : JsonAdapter<UpdateProfileModel>() {

    /**
     * Option indices 0, 1 and 2 select the branches in fromJson, so reordering these names changes
     * which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email",
        "first_name",
        "last_name")

    /**
     * One adapter serves all three fields because each of them is a String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "email")

    /**
     * Holds the constructor once it has been found; volatile so that a lookup on one thread is
     * seen by other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateProfileModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"UpdateProfileModel"})"
    override fun fromJson(reader: JsonReader): UpdateProfileModel {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        // All bits start set: bit 0 stands for email, bit 1 for first_name and bit 2 for
        // last_name, and each one is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If all three keys are present, the mask is 0xfffffff8 and the plain constructor is used;
        // if last_name is absent, the mask stays 0xfffffffc and the default-aware path runs. An
        // explicit JSON null still counts as present.
        return if (mask0 == 0xfffffff8.toInt()) {
            UpdateProfileModel(
                email = email,
                firstName = firstName,
                lastName = lastName
            )
        } else {
            // Set bits in the mask tell this constructor which parameters to replace with their
            // declared defaults; the final marker argument is passed as null.
            val localConstructor = constructorRef ?:
                    UpdateProfileModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
            localConstructor.newInstance(
                /* email = */ email,
                /* firstName = */ firstName,
                /* lastName = */ lastName,
                /* mask0 = */ mask0,
                /* constructorMarker = */ null)
        }
    }


    override fun toJson(writer: JsonWriter, value_: UpdateProfileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.endObject()
    }
}
