/*
 * Reads and writes TreatmentPlanMissedDayCandidateDataLocalModel as a JSON object with Moshi.
 * fromJson gathers each known key into a nullable local, skips unknown keys, and builds the model
 * only after the object ends; toJson writes all five keys in a fixed order. The options table and
 * the when branches share one index order, and two shared delegates serve the String and Long
 * properties.
 */
package com.zenrelin.data.user.local.model.analytic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TreatmentPlanMissedDayCandidateDataLocalModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TreatmentPlanMissedDayCandidateDataLocalModel>() {
  /**
   * selectName returns the position in this list, so reordering it without reordering the when
   * branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "plan_id",
      "plan_started_at", "day", "compare_day_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * This one delegate serves all three Long properties.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "planStartDate")

  override fun toString(): String = "GeneratedJsonAdapter(TreatmentPlanMissedDayCandidateDataLocalModel)"

  override fun fromJson(reader: JsonReader): TreatmentPlanMissedDayCandidateDataLocalModel {
    var userId: String? = null
    var planId: String? = null
    var planStartDate: Long? = null
    var day: Long? = null
    var checkDayDate: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null from the delegate is rejected here rather than stored, and a key that appears
          // twice keeps its last value.
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
        }
        1 -> {
          planId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planId", "plan_id",
              reader)
        }
        2 -> {
          planStartDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planStartDate",
              "plan_started_at", reader)
        }
        3 -> {
          day = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
        }
        4 -> {
          checkDayDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkDayDate",
              "compare_day_date", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction throws a missing-property
    // error; for example, an object without compare_day_date fails here even when the other four
    // keys were read.
    return TreatmentPlanMissedDayCandidateDataLocalModel(
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        planId = planId ?: throw Util.missingProperty("planId", "plan_id", reader),
        planStartDate = planStartDate ?: throw Util.missingProperty("planStartDate",
            "plan_started_at", reader),
        day = day ?: throw Util.missingProperty("day", "day", reader),
        checkDayDate = checkDayDate ?: throw Util.missingProperty("checkDayDate",
            "compare_day_date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TreatmentPlanMissedDayCandidateDataLocalModel?) {
    // Null input is refused rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("plan_id")
    stringAdapter.toJson(writer, value_.planId)
    writer.name("plan_started_at")
    longAdapter.toJson(writer, value_.planStartDate)
    writer.name("day")
    longAdapter.toJson(writer, value_.day)
    writer.name("compare_day_date")
    longAdapter.toJson(writer, value_.checkDayDate)
    writer.endObject()
  }
}
