/*
 * Converts TreatmentPlanDayNetModel to and from JSON and keeps the model's default values for keys
 * missing from the input. While reading, each recognized key clears one bit in mask0. After the
 * object closes, the mask decides whether to call the constructor directly or to call the
 * reflective one that fills in defaults. That reflective constructor is looked up once and cached
 * in constructorRef, which is volatile so that reads on other threads see the cached value.
 */
package com.zenrelin.data.user.net.model.response.treatmentplan

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class TreatmentPlanDayNetModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TreatmentPlanDayNetModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("day", "treatments", "remaining",
      "completions")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "day")

  /**
   * Both "treatments" and "remaining" use this adapter, since both are lists of strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "treatments")

  private val listOfCompletedTreatmentInfoNetModelAdapter:
      JsonAdapter<List<CompletedTreatmentInfoNetModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CompletedTreatmentInfoNetModel::class.java), emptySet(), "completedTreatments")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TreatmentPlanDayNetModel").append(')') }

  @Volatile
  private var constructorRef: Constructor<TreatmentPlanDayNetModel>? = null

  public override fun fromJson(reader: JsonReader): TreatmentPlanDayNetModel {
    // The 0L is only a placeholder: if "day" is absent, bit 0 of mask0 stays set and the defaults
    // constructor uses 1 in its place.
    var day: Long? = 0L
    var treatments: List<String>? = null
    var remainingTreatments: List<String>? = null
    var completedTreatments: List<CompletedTreatmentInfoNetModel>? = null
    // All bits start set, and bit i is cleared once parameter i is read; for example, reading only
    // "day" and "completions" clears bits 0 and 3, which gives 0xfffffff6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          day = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          treatments = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "treatments", "treatments", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          remainingTreatments = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "remainingTreatments", "remaining", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          completedTreatments = listOfCompletedTreatmentInfoNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completedTreatments", "completions", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffff0 only when all four keys were read, so none of the casts below can
    // meet a null.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TreatmentPlanDayNetModel(
          day = day as Long,
          treatments = treatments as List<String>,
          remainingTreatments = remainingTreatments as List<String>,
          completedTreatments = completedTreatments as List<CompletedTreatmentInfoNetModel>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<TreatmentPlanDayNetModel> =
          this.constructorRef ?:
          TreatmentPlanDayNetModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which parameters to replace with their defaults, and the
      // final null fills the parameter typed by the marker class.
      localConstructor.newInstance(
          day,
          treatments,
          remainingTreatments,
          completedTreatments,
          mask0,
          null
      )
    }
  }

  /**
   * All four keys are written every time, so defaults that were filled in while reading appear
   * explicitly in the output.
   */
  public override fun toJson(writer: JsonWriter, value_: TreatmentPlanDayNetModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    longAdapter.toJson(writer, value_.day)
    writer.name("treatments")
    listOfStringAdapter.toJson(writer, value_.treatments)
    writer.name("remaining")
    listOfStringAdapter.toJson(writer, value_.remainingTreatments)
    writer.name("completions")
    listOfCompletedTreatmentInfoNetModelAdapter.toJson(writer, value_.completedTreatments)
    writer.endObject()
  }
}
