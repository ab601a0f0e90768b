/*
 * Maps SegmentNetModel to and from a JSON object with keys start_seconds, end_seconds and name.
 * fromJson rejects an explicit null for the two required keys and tracks only end_seconds in its
 * mask. It throws if a required key never appeared. When end_seconds is missing, it builds the
 * object through the cached default-arguments constructor so end_seconds gets its default.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class SegmentNetModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SegmentNetModel>() {
  @Volatile
  private var constructorRef: Constructor<SegmentNetModel>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("start_seconds",
      "end_seconds", "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "start_seconds")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "end_seconds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Capacity 37 is exactly the length of the resulting string: 21 + 15 + 1.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SegmentNetModel").append(')') }

  public override fun fromJson(reader: JsonReader): SegmentNetModel {
    var mask0 = -1
    var start_seconds: Long? = null
    var end_seconds: Long? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for start_seconds is an error, not an absence; missing keys are
        // caught after the loop by missingProperty.
        0 -> start_seconds = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("start_seconds", "start_seconds", reader)
        1 -> {
          end_seconds = nullableLongAdapter.fromJson(reader)
          // end_seconds is parameter index 1, so its bit is 0x2; the required parameters 0 and 2
          // never touch the mask.
          mask0 = mask0 and (0x2u).inv().toInt()
        }
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd means end_seconds was read; for {"start_seconds":5,"name":"a"} the mask stays -1,
    // and the reflective constructor receives it so end_seconds defaults.
    if (mask0 == 0xfffffffd.toInt()) {
      return SegmentNetModel(
        start_seconds = start_seconds ?: throw Util.missingProperty("start_seconds",
            "start_seconds", reader),
        end_seconds = end_seconds,
        name = name ?: throw Util.missingProperty("name", "name", reader)
      )
    } else {
      // The lookup runs once and is stored in the volatile constructorRef; concurrent first calls
      // may each look it up, storing an equivalent constructor.
      val localConstructor: Constructor<SegmentNetModel> =
          this.constructorRef ?:
          SegmentNetModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
      start_seconds ?: throw Util.missingProperty("start_seconds",
            "start_seconds", reader),
      end_seconds,
      name ?: throw Util.missingProperty("name", "name", reader),
      mask0,
      /*DefaultConstructorMarker*/null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SegmentNetModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start_seconds")
    longAdapter.toJson(writer, value_.start_seconds)
    writer.name("end_seconds")
    nullableLongAdapter.toJson(writer, value_.end_seconds)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
