/*
 * Converts a TreatmentPlanDayLocalModel to and from a JSON object with the keys "day",
 * "treatments", "remaining" and "completions", handing each value to an adapter taken from the
 * Moshi instance at construction. fromJson walks the object once and rejects an explicit null for
 * any key. It tracks in a bit mask which keys it saw. It then either calls the primary constructor
 * or, when a key is absent, a reflectively found Kotlin defaults constructor that receives the
 * mask. toJson writes the same four keys in a fixed order, and the cached constructor is the only
 * state kept between calls.
 */
package com.zenrelin.data.user.local.model.treatmentplan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class TreatmentPlanDayLocalModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TreatmentPlanDayLocalModel>() {
    /**
     * Filled on the first read that lacks a key and reused afterwards, so getDeclaredConstructor
     * runs only until one lookup has been stored. Volatile makes a reference stored by one thread
     * visible to readers on other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TreatmentPlanDayLocalModel>? = null

    /**
     * selectName returns the position of a key in this list, so the order here must match the 0 to
     * 3 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("day", "treatments", "remaining", "completions")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "day")

    /**
     * This single list-of-strings adapter serves both "treatments" and "remaining".
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "treatments",
        )

    /**
     * The last argument is the property name Moshi reports. The JSON key this list is read from
     * and written to is "completions".
     */
    private val listOfCompletedTreatmentInfoLocalModelAdapter: JsonAdapter<List<CompletedTreatmentInfoLocalModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CompletedTreatmentInfoLocalModel::class.java,
            ),
            emptySet(),
            "completedTreatments",
        )

    override fun fromJson(reader: JsonReader): TreatmentPlanDayLocalModel {
        // Starts at 0L rather than null because a missing "day" still has to be passed as a
        // primitive long to the defaults constructor, which cannot take null there. That slot is
        // marked as defaulted by its mask bit.
        var day: Long? = 0L
        var treatments: List<String>? = null
        var remainingTreatments: List<String>? = null
        var completedTreatments: List<CompletedTreatmentInfoLocalModel>? = null

        // All bits start set. Each key that is read clears its own bit (0x1 day, 0x2 treatments,
        // 0x4 remaining, 0x8 completions), so a bit still set means the key was absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed and ignored so the reader stays aligned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    day = longAdapter.fromJson(reader)
                    if (day == null) {
                        // An explicit JSON null is an error rather than a fall-back to the
                        // default. The exception names both the property and the JSON key.
                        throw Util.unexpectedNull(
                            "day",
                            "day",
                            reader,
                        )
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    treatments = listOfStringAdapter.fromJson(reader)
                    if (treatments == null) {
                        throw Util.unexpectedNull(
                            "treatments",
                            "treatments",
                            reader,
                        )
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    remainingTreatments = listOfStringAdapter.fromJson(reader)
                    if (remainingTreatments == null) {
                        throw Util.unexpectedNull(
                            "remainingTreatments",
                            "remaining",
                            reader,
                        )
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    completedTreatments = listOfCompletedTreatmentInfoLocalModelAdapter.fromJson(reader)
                    if (completedTreatments == null) {
                        throw Util.unexpectedNull(
                            "completedTreatments",
                            "completions",
                            reader,
                        )
                    }
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with the low four bits cleared, so every key was present and every local is
        // non-null, which makes the !! safe to use here.
        if (mask == -16) {
            @Suppress("UNCHECKED_CAST")
            return TreatmentPlanDayLocalModel(
                day!!,
                treatments!!,
                remainingTreatments!!,
                completedTreatments!!,
            )
        }

        // With any key missing, the mask goes to the defaults constructor. For example, JSON
        // without "remaining" clears bits 0x1, 0x2 and 0x8, leaving -12, so only bit 0x4 is still
        // set. The trailing null fills the marker parameter.
        @Suppress("UNCHECKED_CAST")
        return (
            constructorRef
                ?: (
                    TreatmentPlanDayLocalModel::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        constructorRef = it
                    }
                )
        )
            .newInstance(
                day,
                treatments,
                remainingTreatments,
                completedTreatments,
                mask,
                null,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TreatmentPlanDayLocalModel?,
    ) {
        // A null model cannot be written directly. Callers that need null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are always written, in the same order as options.
        writer.beginObject()
        writer.name("day")
        longAdapter.toJson(writer, value_.day)
        writer.name("treatments")
        listOfStringAdapter.toJson(writer, value_.treatments)
        writer.name("remaining")
        listOfStringAdapter.toJson(writer, value_.remainingTreatments)
        writer.name("completions")
        listOfCompletedTreatmentInfoLocalModelAdapter.toJson(writer, value_.completedTreatments)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TreatmentPlanDayLocalModel)"
    }
}
