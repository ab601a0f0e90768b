/*
 * Converts TreatmentInstructionsNetModel to and from a JSON object with four keys. caption and
 * video_url share one non-null string adapter and must appear with non-null values. intro_length
 * and skip_label are optional, and each clears its own mask bit when read. After the object
 * closes, the mask decides between the direct constructor and the reflective default-arguments one
 * cached in constructorRef. toJson writes all four keys in declaration order.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class TreatmentInstructionsNetModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TreatmentInstructionsNetModel>() {
  @Volatile
  private var constructorRef: Constructor<TreatmentInstructionsNetModel>? = null

  /**
   * selectName returns these positions; unknown keys give -1 and are skipped together with their
   * values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("caption", "intro_length",
      "video_url", "skip_label")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "caption")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "intro_length")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "skip_label")

  /**
   * 51 = 21 + 29 + 1 characters, the exact output length.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("TreatmentInstructionsNetModel").append(')') }

  public override fun fromJson(reader: JsonReader): TreatmentInstructionsNetModel {
    var mask0 = -1
    var caption: String? = null
    var intro_length: Int? = null
    var video_url: String? = null
    var skip_label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption",
            "caption", reader)
        1 -> {
          intro_length = nullableIntAdapter.fromJson(reader)
          // intro_length is constructor parameter 1, so bit 0x2; skip_label at parameter 3 uses
          // 0x8.
          mask0 = mask0 and (0x2u).inv().toInt()
        }
        2 -> video_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video_url",
            "video_url", reader)
        3 -> {
          skip_label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x8u).inv().toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff5 is -1 with bits 0x2 and 0x8 cleared, meaning both optional keys were read; if
    // only intro_length came, the mask is 0xfffffff7 and skip_label gets its default via
    // reflection.
    if (mask0 == 0xfffffff5.toInt()) {
      return TreatmentInstructionsNetModel(
        caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
        intro_length = intro_length,
        video_url = video_url ?: throw Util.missingProperty("video_url", "video_url", reader),
        skip_label = skip_label
      )
    } else {
      // The parameter types must match the constructor exactly: boxed Int for the nullable
      // intro_length, then the int mask and the marker class.
      val localConstructor: Constructor<TreatmentInstructionsNetModel> =
          this.constructorRef ?:
          TreatmentInstructionsNetModel::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
      caption ?: throw Util.missingProperty("caption", "caption", reader),
      intro_length,
      video_url ?: throw Util.missingProperty("video_url", "video_url", reader),
      skip_label,
      mask0,
      /*DefaultConstructorMarker*/null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TreatmentInstructionsNetModel?): Unit {
    // Null is refused here; callers wanting null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caption")
    stringAdapter.toJson(writer, value_.caption)
    writer.name("intro_length")
    nullableIntAdapter.toJson(writer, value_.intro_length)
    writer.name("video_url")
    stringAdapter.toJson(writer, value_.video_url)
    writer.name("skip_label")
    nullableStringAdapter.toJson(writer, value_.skip_label)
    writer.endObject()
  }
}
