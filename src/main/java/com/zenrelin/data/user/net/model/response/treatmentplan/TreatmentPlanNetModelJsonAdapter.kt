/*
 * Converts TreatmentPlanNetModel to and from a JSON object through Moshi, handing each value to a
 * child adapter fetched from the Moshi instance at construction. Reading walks the object's keys,
 * matches each against a fixed option table and clears one mask bit per key seen. The final mask
 * then chooses between the plain constructor and the Kotlin defaults constructor, which fills
 * absent properties with the data class defaults. Writing always emits all ten keys in one fixed
 * order.
 */
package com.zenrelin.data.user.net.model.response.treatmentplan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * All child adapters are requested in the field initializers, so a Moshi instance that cannot
 * supply a Date or TreatmentPlanDayNetModel adapter makes this constructor throw, not a later
 * read.
 */
class TreatmentPlanNetModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<TreatmentPlanNetModel>() {

    /**
     * selectName returns the index of the matched key in this list, so the branch numbers in
     * fromJson must keep this order; for example "utc_offset" is 7 and clears bit 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("treatplan_id",
        "name", "summary", "description", "image_url", "start_time", "end_time", "utc_offset", "days",
        "supported_devices")

    /**
     * One String adapter serves all five string properties, so replacing it changes how each of
     * them is read and written.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by start_time and end_time; the date format accepted or written is whatever the Date
     * adapter registered on the Moshi instance uses.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
            moshi.adapter(Date::class.java, emptySet(), "startDate")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "utcOffsetMinutes")

    /**
     * Built for the parameterized type List<TreatmentPlanDayNetModel>, so each element of "days"
     * is read by Moshi's adapter for that class.
     */
    private val listOfTreatmentPlanDayNetModelAdapter:
            JsonAdapter<List<TreatmentPlanDayNetModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
        TreatmentPlanDayNetModel::class.java), emptySet(), "days")

    private val listOfStringAdapter:
            JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "supportedDevices")

    @Volatile
    private var constructorRef: Constructor<TreatmentPlanNetModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TreatmentPlanNetModel)"
    }

    override fun fromJson(reader: JsonReader): TreatmentPlanNetModel {
        var id: String? = null
        var name: String? = null
        var summary: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var startDate: Date? = null
        var endDate: Date? = null
        // Starts at 0L rather than null because the defaults constructor takes a primitive long,
        // and null cannot be passed into that slot when the key is absent.
        var utcOffsetMinutes: Long? = 0L
        var days: List<TreatmentPlanDayNetModel>? = null
        var supportedDevices: List<String>? = null
        // -1 has all 32 bits set; reading key i clears bit i. An object holding only "name" and
        // "days" ends with -1 and ~0x2 and ~0x100, which is 0xfffffefd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and its last value wins, and clearing its bit twice
            // changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here throws a JsonDataException naming both the
                    // property and the JSON key; only an absent key falls back to the default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "treatplan_id",
                            reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary",
                            "summary", reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                            "description", reader)

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                            "image_url", reader)

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // JSON null is kept as null and the bit is still cleared, so an explicit null
                    // and a missing key give the same result.
                    startDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    endDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // Read as a whole number of minutes; a null value fails like the string fields
                    // do.
                    utcOffsetMinutes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("utcOffsetMinutes",
                            "utc_offset", reader)

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    days = listOfTreatmentPlanDayNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days",
                            "days", reader)

                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    supportedDevices =
                            listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "supportedDevices", "supported_devices", reader)

                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with its low ten bits cleared, meaning all ten keys were read and every
        // cast below holds. If "supported_devices" was missing, bit 9 (0x200) stays set, the mask
        // is 0xfffffe00 and the else branch runs.
        return if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            TreatmentPlanNetModel(
                    id = id as String,
                    name = name as String,
                    summary = summary as String,
                    description = description as String,
                    imageUrl = imageUrl as String,
                    startDate = startDate,
                    endDate = endDate,
                    utcOffsetMinutes = utcOffsetMinutes as Long,
                    days = days as List<TreatmentPlanDayNetModel>,
                    supportedDevices = supportedDevices as List<String>
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TreatmentPlanNetModel> =
                    this.constructorRef ?:
                    TreatmentPlanNetModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Date::class.java,
                    Date::class.java,
                    java.lang.Long.TYPE,
                    List::class.java,
                    List::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java)

                    .also { this.constructorRef = it }
            // Arguments follow the constructor signature looked up above: the ten properties, then
            // the mask telling which positions to replace with defaults, then null for the marker.
            // The null values in the unread slots are ignored because their bits are still set.
            localConstructor.newInstance(
                    id,
                    name,
                    summary,
                    description,
                    imageUrl,
                    startDate,
                    endDate,
                    utcOffsetMinutes,
                    days,
                    supportedDevices,
                    mask0,
                    null)
        }
    }

    /**
     * A null value throws here; callers that need to write null wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TreatmentPlanNetModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, even one still at its default, so an empty name appears as ""
        // and an empty device list as [].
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
        // Whether a null date shows up as JSON null or its key is left out depends on the date
        // adapter and the writer's serializeNulls setting.
        nullableDateAdapter.toJson(writer, value_.startDate)

        writer.name("end_time")
        nullableDateAdapter.toJson(writer, value_.endDate)

        writer.name("utc_offset")
        longAdapter.toJson(writer, value_.utcOffsetMinutes)

        writer.name("days")
        listOfTreatmentPlanDayNetModelAdapter.toJson(writer, value_.days)

        writer.name("supported_devices")
        listOfStringAdapter.toJson(writer, value_.supportedDevices)

        writer.endObject()
    }
}
