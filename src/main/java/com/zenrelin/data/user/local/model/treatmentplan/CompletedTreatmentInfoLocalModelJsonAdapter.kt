/*
 * Moshi adapter for CompletedTreatmentInfoLocalModel in which every key is optional. fromJson
 * tracks which keys it saw in a bit mask. With all three present, it calls the plain constructor.
 * Otherwise, it passes the mask to the Kotlin default-arguments constructor, found by reflection
 * and cached, so absent properties get their declared defaults. toJson writes all three keys.
 */
package com.zenrelin.data.user.local.model.treatmentplan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompletedTreatmentInfoLocalModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CompletedTreatmentInfoLocalModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("treatment_id", "name", "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "time")

  /**
   * Filled by the first reflective lookup and reused; a race between threads only repeats the same
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CompletedTreatmentInfoLocalModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CompletedTreatmentInfoLocalModel)"

  override fun fromJson(reader: JsonReader): CompletedTreatmentInfoLocalModel {
    // This is a placeholder, since a primitive cannot be null; when time is absent its bit stays
    // set, so the constructor uses its own default instead of 0.
    var time: Long = 0L
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "treatment_id",
              reader)
          mask = mask and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1, 2 and 4 from -1 gives -8, so this means all three keys were read; if only
    // name was read, mask is -3 and the path below runs.
    if (mask == -8) {
      return CompletedTreatmentInfoLocalModel(
          id = id as String,
          name = name as String,
          time = time
      )
    }
    // Missing properties fall back to the defaults of the synthetic constructor.
    val localConstructor = this.constructorRef
        ?: CompletedTreatmentInfoLocalModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits tell the synthetic constructor which arguments to replace with defaults, so with
    // mask -3 both id and time take their declared defaults; the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(id, name, time, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: CompletedTreatmentInfoLocalModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("treatment_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}
