/*
 * Reads and writes a TreatmentPlanLocalModel as a JSON object with ten snake_case keys. It uses
 * one adapter per value shape from the given Moshi instance, and the nested days go through the
 * day-level adapter that Moshi resolves for TreatmentPlanDayLocalModel. fromJson clears one mask
 * bit for every key it reads. It rejects explicit nulls except for "start_time" and "end_time",
 * then either calls the constructor directly when all ten keys were seen or passes the mask to the
 * Kotlin defaults constructor. toJson writes every key in the options order. Besides the cached
 * reflective constructor, the adapter keeps no state between calls.
 */
package com.zenrelin.data.user.local.model.treatmentplan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zenrelin.data.user.model.device.ZiipDevice
import java.lang.reflect.Constructor

@Suppress("unused")
class TreatmentPlanLocalModelJsonAdapter(moshi: Moshi) : JsonAdapter<TreatmentPlanLocalModel>() {
    /**
     * The index selectName returns for a key is its position here, and it must line up with the 0
     * to 9 branches in fromJson and the mask bits 0x1 to 0x200.
     */
    private val options = JsonReader.Options.of(
        "treatplan_id",
        "name",
        "summary",
        "description",
        "image_url",
        "start_time",
        "end_time",
        "utc_offset",
        "days",
        "supported_devices",
    )

    /**
     * One adapter for non-null strings is shared by id, name, summary, description and imageUrl.
     * The "id" label is only the name reported by Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Uses the boxed Long type, so "start_time" and "end_time" accept JSON null and yield a null
     * Long.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "startDate")
    /**
     * Uses the primitive long type for utcOffset, which has no null form in the model.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "utcOffset")
    private val listOfTreatmentPlanDayLocalModelAdapter = moshi.adapter<List<TreatmentPlanDayLocalModel>>(
        Types.newParameterizedType(List::class.java, TreatmentPlanDayLocalModel::class.java),
        emptySet(),
        "days",
    )
    private val listOfZiipDeviceAdapter = moshi.adapter<List<ZiipDevice>>(
        Types.newParameterizedType(List::class.java, ZiipDevice::class.java),
        emptySet(),
        "supportedDevices",
    )

    /**
     * Looked up once, on the first read with a missing key, then reused. Volatile makes the stored
     * reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<TreatmentPlanLocalModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TreatmentPlanLocalModel)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TreatmentPlanLocalModel {
        var id: String? = null
        var name: String? = null
        var summary: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var startDate: Long? = null
        var endDate: Long? = null
        // Starts at 0L so a missing "utc_offset" can still be passed into the primitive long slot
        // of the defaults constructor. Its mask bit 0x80 stays set, so that value is replaced by
        // the declared default.
        var utcOffset: Long? = 0L
        var days: List<TreatmentPlanDayLocalModel>? = null
        var supportedDevices: List<ZiipDevice>? = null
        // Every bit starts set. The ten keys clear bits 0x1 through 0x200 in options order, so a
        // bit still set at the end means the key was absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in stored JSON
                    // do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit null for a non-null property throws. Only a key that is
                        // absent falls back to the constructor default.
                        throw Util.unexpectedNull("id", "treatplan_id", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    summary = stringAdapter.fromJson(reader)
                    if (summary == null) {
                        throw Util.unexpectedNull("summary", "summary", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // An explicit null is accepted here and still clears the bit, so the property
                    // stays null through the direct constructor path.
                    startDate = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    endDate = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    utcOffset = longAdapter.fromJson(reader)
                    if (utcOffset == null) {
                        throw Util.unexpectedNull("utcOffset", "utc_offset", reader)
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    days = listOfTreatmentPlanDayLocalModelAdapter.fromJson(reader)
                    if (days == null) {
                        throw Util.unexpectedNull("days", "days", reader)
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    supportedDevices = listOfZiipDeviceAdapter.fromJson(reader)
                    if (supportedDevices == null) {
                        throw Util.unexpectedNull("supportedDevices", "supported_devices", reader)
                    }
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()

        // -1024 is -1 with the low ten bits cleared, meaning all keys were present and the primary
        // constructor can be called directly.
        if (mask == -1024) {
            return TreatmentPlanLocalModel(
                id = id!!,
                name = name!!,
                summary = summary!!,
                description = description!!,
                imageUrl = imageUrl!!,
                startDate = startDate,
                endDate = endDate,
                utcOffset = utcOffset!!,
                days = days!!,
                supportedDevices = supportedDevices!!,
            )
        }

        // Parameter types must match the defaults constructor exactly: five Strings, two boxed
        // Longs, a primitive long, two Lists, the int mask and the marker. For example, JSON with
        // only "treatplan_id" and "days" gives a mask of -258, so every other property takes its
        // declared default.
        val localConstructor = constructorRef
            ?: TreatmentPlanLocalModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                // The lookup is stored so later reads with missing keys skip reflection.
                constructorRef = it
            }

        return localConstructor.newInstance(
            id,
            name,
            summary,
            description,
            imageUrl,
            startDate,
            endDate,
            utcOffset,
            days,
            supportedDevices,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TreatmentPlanLocalModel?) {
        // A null model cannot be written directly. Callers that need null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All ten keys are written on every call, including "start_time" and "end_time" when they
        // are null, in the same order as options.
        writer.beginObject()
        writer.name("treatplan_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("summary")
        stringAdapter.toJson(writer, value_.summary)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("start_time")
        nullableLongAdapter.toJson(writer, value_.startDate)
        writer.name("end_time")
        nullableLongAdapter.toJson(writer, value_.endDate)
        writer.name("utc_offset")
        longAdapter.toJson(writer, value_.utcOffset)
        writer.name("days")
        listOfTreatmentPlanDayLocalModelAdapter.toJson(writer, value_.days)
        writer.name("supported_devices")
        listOfZiipDeviceAdapter.toJson(writer, value_.supportedDevices)
        writer.endObject()
    }
}
