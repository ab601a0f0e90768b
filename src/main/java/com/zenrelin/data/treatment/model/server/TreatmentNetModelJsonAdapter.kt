/*
 * Converts JSON objects to and from TreatmentNetModel, using Moshi adapters resolved once per
 * field type when the adapter is built. Reading matches each key against the options table by
 * index, keeps the values in local variables and skips unknown keys. Required fields reject an
 * explicit null as soon as it is read, and reject an absent key only after the whole object is
 * read. A bit mask records which of the ten defaultable keys appeared. It chooses between calling
 * the constructor directly and calling the synthetic defaults constructor by reflection, whose
 * lookup is cached. Writing emits all eighteen keys in a fixed order.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every adapter field below is requested from this Moshi instance during construction, so an
 * adapter for each nested model type must be available by then.
 */
public class TreatmentNetModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TreatmentNetModel>() {
  /**
   * Holds the reflected defaults constructor, and stays null until the first read that lacks a
   * defaultable key. It is volatile so one thread's lookup is seen by the others; threads that
   * race may each look it up, which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<TreatmentNetModel>? = null

  /**
   * The position of each name is the value selectName returns and the branch number in fromJson.
   * It also matches the constructor parameter position used as the mask bit, so inserting or
   * reordering names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("intensity",
      "recommendations",
      "filters",
      "tags",
      "overview",
      "program_data",
      "caption",
      "duration",
      "image_url",
      "landing_image_url",
      "name",
      "share_url",
      "thumbnail_image_url",
      "treatment_id",
      "instructions",
      "tier",
      "videos",
      "supported_devices")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "intensity")

  private val nullableListOfRecommendationNetModelAdapter:
      JsonAdapter<List<RecommendationNetModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RecommendationNetModel::class.java), emptySet(), "recommendations")

  /**
   * Shared by filters and tags; a null it returns is stored as is.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "filters")

  private val overviewNetModelAdapter: JsonAdapter<OverviewNetModel> =
      moshi.adapter(OverviewNetModel::class.java, emptySet(), "overview")

  private val programDataNetModelAdapter: JsonAdapter<ProgramDataNetModel> =
      moshi.adapter(ProgramDataNetModel::class.java, emptySet(), "program_data")

  /**
   * Shared by the required caption, duration, name and treatment_id fields; callers turn a null
   * result into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "caption")

  /**
   * Shared by the four optional URL fields, whose nulls pass straight through to the model.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image_url")

  private val treatmentInstructionsNetModelAdapter: JsonAdapter<TreatmentInstructionsNetModel> =
      moshi.adapter(TreatmentInstructionsNetModel::class.java, emptySet(), "instructions")

  private val nullableTreatmentTierNetModelAdapter: JsonAdapter<TreatmentTierNetModel?> =
      moshi.adapter(TreatmentTierNetModel::class.java, emptySet(), "tier")

  private val nullableVideosNetModelAdapter: JsonAdapter<VideosNetModel?> =
      moshi.adapter(VideosNetModel::class.java, emptySet(), "videos")

  /**
   * Non-null adapter for supported_devices: the key may be absent and take the model's default,
   * but an explicit null is rejected.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "supported_devices")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TreatmentNetModel").append(')') }

  public override fun fromJson(reader: JsonReader): TreatmentNetModel {
    var intensity: Int? = null
    var recommendations: List<RecommendationNetModel>? = null
    var filters: List<String>? = null
    var tags: List<String>? = null
    var overview: OverviewNetModel? = null
    var programData: ProgramDataNetModel? = null
    var caption: String? = null
    var duration: String? = null
    var imageUrl: String? = null
    var landingImageUrl: String? = null
    var name: String? = null
    var shareUrl: String? = null
    var thumbnailImageUrl: String? = null
    var treatmentId: String? = null
    var instructions: TreatmentInstructionsNetModel? = null
    var tier: TreatmentTierNetModel? = null
    var videos: VideosNetModel? = null
    var supportedDevices: List<String>? = null
    // Starts with every bit set. Reading a defaultable key clears the bit at that parameter's
    // position, so a bit still set afterwards means the key was absent and its default should
    // apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the name in options, or -1 for a name not in the table; a repeated
      // key runs its branch again and overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next name, so extra server fields
          // are ignored.
          reader.skipValue()
        }
        0 -> {
          // Required field: a JSON null fails here, and the error reports both the property name
          // and the JSON key.
          intensity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intensity",
              "intensity", reader)
        }
        1 -> {
          recommendations = nullableListOfRecommendationNetModelAdapter.fromJson(reader)
          // Clears bit 1 even when the value read is null, so a present null is kept rather than
          // replaced by the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          filters = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> overview = overviewNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overview",
            "overview", reader)
        5 -> programData = programDataNetModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("program_data", "program_data", reader)
        6 -> caption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caption",
            "caption", reader)
        7 -> duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        8 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          landingImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        11 -> {
          shareUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          thumbnailImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> treatmentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("treatment_id",
            "treatment_id", reader)
        14 -> instructions = treatmentInstructionsNetModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("instructions", "instructions", reader)
        15 -> {
          tier = nullableTreatmentTierNetModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          videos = nullableVideosNetModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // Unlike the other defaultable fields, a present null throws here before the bit is
          // cleared; only an absent key falls back to the default.
          supportedDevices = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("supported_devices", "supported_devices", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        else -> {
        }
      }
    }
    // Absent required keys are checked only after the object closes, since a key may appear
    // anywhere in it.
    reader.endObject()
    // 0xfffc64f1 is -1 with bits 1, 2, 3, 8, 9, 11, 12, 15, 16 and 17 cleared, which happens only
    // when all ten defaultable keys were read. Example: a response lacking only tags leaves bit 3
    // set, giving 0xfffc64f9, so the reflective branch runs and tags takes its default.
    if (mask0 == 0xfffc64f1.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return TreatmentNetModel(
        intensity = intensity ?: throw Util.missingProperty("intensity", "intensity", reader),
        recommendations = recommendations,
        filters = filters,
        tags = tags,
        overview = overview ?: throw Util.missingProperty("overview", "overview", reader),
        program_data = programData ?: throw Util.missingProperty("program_data", "program_data",
            reader),
        caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        image_url = imageUrl,
        landing_image_url = landingImageUrl,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        share_url = shareUrl,
        thumbnail_image_url = thumbnailImageUrl,
        treatment_id = treatmentId ?: throw Util.missingProperty("treatment_id", "treatment_id",
            reader),
        instructions = instructions ?: throw Util.missingProperty("instructions", "instructions",
            reader),
        tier = tier,
        videos = videos,
        supported_devices = supportedDevices as List<String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TreatmentNetModel> = this.constructorRef ?:
          TreatmentNetModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, List::class.java, List::class.java, OverviewNetModel::class.java,
          ProgramDataNetModel::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, TreatmentInstructionsNetModel::class.java,
          TreatmentTierNetModel::class.java, VideosNetModel::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Caches the constructor so later reads skip the reflective search. The type list
              // above must follow the model's parameters in order, then the int mask and the
              // marker that Kotlin appends for default arguments.
              this.constructorRef = it }
      // Arguments follow the same order, then mask0 to select which defaults apply, then null for
      // the marker. Required fields are still checked here, so an absent required key throws
      // before any instance is created.
      return localConstructor.newInstance(
          intensity ?: throw Util.missingProperty("intensity", "intensity", reader),
          recommendations,
          filters,
          tags,
          overview ?: throw Util.missingProperty("overview", "overview", reader),
          programData ?: throw Util.missingProperty("program_data", "program_data", reader),
          caption ?: throw Util.missingProperty("caption", "caption", reader),
          duration ?: throw Util.missingProperty("duration", "duration", reader),
          imageUrl,
          landingImageUrl,
          name ?: throw Util.missingProperty("name", "name", reader),
          shareUrl,
          thumbnailImageUrl,
          treatmentId ?: throw Util.missingProperty("treatment_id", "treatment_id", reader),
          instructions ?: throw Util.missingProperty("instructions", "instructions", reader),
          tier,
          videos,
          supportedDevices,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property under its JSON key in options order, handing null optional values to the
   * writer rather than skipping them here. A null model throws, so callers that need null output
   * must wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: TreatmentNetModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("intensity")
    intAdapter.toJson(writer, value_.intensity)
    writer.name("recommendations")
    nullableListOfRecommendationNetModelAdapter.toJson(writer, value_.recommendations)
    writer.name("filters")
    nullableListOfStringAdapter.toJson(writer, value_.filters)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("overview")
    overviewNetModelAdapter.toJson(writer, value_.overview)
    writer.name("program_data")
    programDataNetModelAdapter.toJson(writer, value_.program_data)
    writer.name("caption")
    stringAdapter.toJson(writer, value_.caption)
    writer.name("duration")
    stringAdapter.toJson(writer, value_.duration)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.image_url)
    writer.name("landing_image_url")
    nullableStringAdapter.toJson(writer, value_.landing_image_url)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("share_url")
    nullableStringAdapter.toJson(writer, value_.share_url)
    writer.name("thumbnail_image_url")
    nullableStringAdapter.toJson(writer, value_.thumbnail_image_url)
    writer.name("treatment_id")
    stringAdapter.toJson(writer, value_.treatment_id)
    writer.name("instructions")
    treatmentInstructionsNetModelAdapter.toJson(writer, value_.instructions)
    writer.name("tier")
    nullableTreatmentTierNetModelAdapter.toJson(writer, value_.tier)
    writer.name("videos")
    nullableVideosNetModelAdapter.toJson(writer, value_.videos)
    writer.name("supported_devices")
    listOfStringAdapter.toJson(writer, value_.supported_devices)
    writer.endObject()
  }
}
