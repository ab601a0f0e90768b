/*
 * Reads and writes RecommendationNetModel as a JSON object with keys span and text. fromJson
 * clears one bit of a mask for each key it meets. If both keys were read it calls the plain
 * constructor. If a key was absent it calls the Kotlin default-arguments constructor, found by
 * reflection and cached in constructorRef. toJson writes both keys in order.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class RecommendationNetModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecommendationNetModel>() {
  @Volatile
  private var constructorRef: Constructor<RecommendationNetModel>? = null

  /**
   * selectName returns 0 for span, 1 for text and -1 for any other key, whose name and value are
   * then skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("span", "text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "span")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RecommendationNetModel").append(')') }

  public override fun fromJson(reader: JsonReader): RecommendationNetModel {
    // Bit n set means parameter n was not read and takes its default; -1 starts with every bit
    // set.
    var mask0 = -1
    var span: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          span = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1u).inv().toInt()
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x2u).inv().toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 cleared, so both keys were present; with only span read the mask
    // is 0xfffffffe and the reflective path gives text its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return RecommendationNetModel(
        span = span,
        text = text
      )
    } else {
      val localConstructor: Constructor<RecommendationNetModel> =
          this.constructorRef ?:
          RecommendationNetModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
      span,
      text,
      mask0,
      /*DefaultConstructorMarker*/null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RecommendationNetModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("span")
    nullableStringAdapter.toJson(writer, value_.span)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
