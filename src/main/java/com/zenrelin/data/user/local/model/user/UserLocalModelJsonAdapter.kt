/*
 * Converts UserLocalModel to and from JSON objects whose snake_case keys map onto its 21
 * properties. It hands each value to a delegate adapter built once from the Moshi instance.
 * fromJson reads keys in any order and records which ones were seen in a bitmask. If all were
 * seen, it calls the primary constructor. Otherwise it passes the mask to a reflected defaults
 * constructor, so absent properties take their Kotlin defaults. toJson writes every property back
 * under the same keys.
 */
package com.zenrelin.data.user.local.model.user

import com.zenrelin.data.user.local.model.treatmentplan.TreatmentPlanLocalModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds only the delegate adapters, the key table and a cached constructor, so one instance can
 * serve repeated reads and writes.
 */
class UserLocalModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserLocalModel>() {
  /**
   * Capacity 36 is enough for the fixed text, so the builder never has to grow.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserLocalModel").append(')') 
  }

  /**
   * The position of each key here is the index selectName returns, so it must match the branch
   * numbers and bit positions in fromJson; reordering these names without renumbering those
   * branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "email",
      "first_name", "last_name", "password", "addresses", "birthday", "gender", "gel_subscriber",
      "device_ids", "last_treatment", "has_treatment_plan", "treatment_plan", "tags", "created_at",
      "treatments", "groups", "treatment_plan_image_url_phone",
      "treatment_plan_image_url_tablet", "phone", "stripe_customer_id")

  /**
   * Shared by id, email, firstName and lastName; the "id" argument only labels errors raised while
   * resolving the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * Shared by every String? property (password, gender, lastTreatmentId, both image URLs, phone,
   * stripeCustomerId), so an explicit JSON null is accepted for them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "password")

  private val listOfAddressLocalModelAdapter:
      JsonAdapter<List<AddressLocalModel>> =
      moshi.adapter<List<AddressLocalModel>>(Types.newParameterizedType(List::class.java,
      AddressLocalModel::class.java), emptySet(), "addresses")

  /**
   * Uses the boxed Long type so a JSON null birthday maps to null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "birthday")

  /**
   * Serves both isGelSubscriber and hasTreatmentPlan.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isGelSubscriber")

  /**
   * One adapter reused for deviceIds, tags, treatments and groups, all List<String>.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "deviceIds")

  private val nullableTreatmentPlanLocalModelAdapter: JsonAdapter<TreatmentPlanLocalModel?> =
      moshi.adapter<TreatmentPlanLocalModel?>(TreatmentPlanLocalModel::class.java, emptySet(),
      "treatmentPlan")

  /**
   * Non-null createdDate; a JSON null under created_at is rejected in fromJson.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.java, emptySet(), "createdDate")

  @Volatile
  private var constructorRef: Constructor<UserLocalModel>? = null

  /**
   * Builds one UserLocalModel from the next JSON object. It throws on a null value for a non-null
   * property and on a wrong-typed value. Keys it does not know are ignored.
   */
  public override fun fromJson(reader: JsonReader): UserLocalModel {
    var isGelSubscriber: Boolean = false
    var createdDate: Long = 0L
    var id: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var password: String? = null
    var addresses: List<AddressLocalModel>? = null
    var birthday: Long? = null
    var gender: String? = null
    var deviceIds: List<String>? = null
    var lastTreatmentId: String? = null
    // isGelSubscriber is still false here, so this starts false; if has_treatment_plan is absent,
    // bit 11 stays set and the constructor default replaces it anyway.
    var hasTreatmentPlan: Boolean = isGelSubscriber
    var treatmentPlan: TreatmentPlanLocalModel? = null
    var tags: List<String>? = null
    var treatments: List<String>? = null
    var groups: List<String>? = null
    var imageTreatmentPlanPhoneUrl: String? = null
    var imageTreatmentPlanTabletUrl: String? = null
    var phone: String? = null
    var stripeCustomerId: String? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    // Starting at -1 sets all 32 bits; only bits 0 through 20 are used, one per key index in
    // options.
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        0 -> {
          // A present key with a JSON null is an error for this non-null property; the thrown
          // message names both the property and the JSON key.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "user_id",
              reader)
          // Clears bit 0 so the constructor keeps this parsed value instead of the default.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "first_name", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "last_name", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // A null password is accepted and still clears the bit, so an explicit null overrides
          // any default rather than being treated as absent.
          password = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          addresses = listOfAddressLocalModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("addresses", "addresses", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          birthday = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          // Elvis only matters if the delegate returns null, since a primitive Boolean property
          // cannot hold it.
          isGelSubscriber = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isGelSubscriber", "gel_subscriber", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          deviceIds = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deviceIds", "device_ids", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          lastTreatmentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          hasTreatmentPlan = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasTreatmentPlan", "has_treatment_plan", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          treatmentPlan = nullableTreatmentPlanLocalModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
              "tags", reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          // A JSON null for created_at throws here rather than falling back to the default.
          createdDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdDate",
              "created_at", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          treatments = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("treatments", "treatments", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          groups = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups",
              "groups", reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          imageTreatmentPlanPhoneUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          imageTreatmentPlanTabletUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          stripeCustomerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value, including nested objects or arrays, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    // Fails if the object is not properly closed, so a truncated object does not yield a partial
    // model.
    reader.endObject()
    // 0xffe00000 has bits 21–31 set and bits 0–20 clear, which means every key was read. For
    // example, if only "phone" is missing, bit 19 stays set, mask0 is 0xffe80000, and control goes
    // to the reflective path. The non-null casts below hold because each required branch threw on
    // null.
    if (mask0 == 0xffe00000.toInt()) {
      // All properties were present, so the primary constructor can be used directly
      return UserLocalModel(
          id = id as String,
          email = email as String,
          firstName = firstName as String,
          lastName = lastName as String,
          password = password,
          addresses = addresses as List<AddressLocalModel>,
          birthday = birthday,
          gender = gender,
          isGelSubscriber = isGelSubscriber,
          deviceIds = deviceIds as List<String>,
          lastTreatmentId = lastTreatmentId,
          hasTreatmentPlan = hasTreatmentPlan,
          treatmentPlan = treatmentPlan,
          tags = tags as List<String>,
          createdDate = createdDate,
          treatments = treatments as List<String>,
          groups = groups as List<String>,
          imageTreatmentPlanPhoneUrl = imageTreatmentPlanPhoneUrl,
          imageTreatmentPlanTabletUrl = imageTreatmentPlanTabletUrl,
          phone = phone,
          stripeCustomerId = stripeCustomerId
      )
    }
    // Missing properties take their defaults through the synthetic defaults constructor
    val localConstructor: Constructor<UserLocalModel> = this.constructorRef
        ?: UserLocalModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Long::class.javaObjectType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            List::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            TreatmentPlanLocalModel::class.java,
            List::class.java,
            Long::class.javaPrimitiveType,
            List::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Unread properties are passed as their local initial values (null, false or 0L). The
    // constructor replaces each one whose bit is still set in mask0 with its default. The trailing
    // null fills the marker parameter that sets this constructor apart from the primary one.
    return localConstructor.newInstance(
        id,
        email,
        firstName,
        lastName,
        password,
        addresses,
        birthday,
        gender,
        isGelSubscriber,
        deviceIds,
        lastTreatmentId,
        hasTreatmentPlan,
        treatmentPlan,
        tags,
        createdDate,
        treatments,
        groups,
        imageTreatmentPlanPhoneUrl,
        imageTreatmentPlanTabletUrl,
        phone,
        stripeCustomerId,
        mask0,
        null
    )
  }

  /**
   * Writes all 21 properties in the same key order as options. Whether null-valued keys such as
   * password appear depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: UserLocalModel?) {
    if (value_ == null) {
      // A null model cannot be written as an object; wrapping with nullSafe() writes a JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.name("addresses")
    listOfAddressLocalModelAdapter.toJson(writer, value_.addresses)
    writer.name("birthday")
    nullableLongAdapter.toJson(writer, value_.birthday)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("gel_subscriber")
    booleanAdapter.toJson(writer, value_.isGelSubscriber)
    writer.name("device_ids")
    listOfStringAdapter.toJson(writer, value_.deviceIds)
    writer.name("last_treatment")
    nullableStringAdapter.toJson(writer, value_.lastTreatmentId)
    writer.name("has_treatment_plan")
    booleanAdapter.toJson(writer, value_.hasTreatmentPlan)
    writer.name("treatment_plan")
    nullableTreatmentPlanLocalModelAdapter.toJson(writer, value_.treatmentPlan)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("created_at")
    // Written as a plain JSON number, the same form longAdapter reads back in fromJson.
    longAdapter.toJson(writer, value_.createdDate)
    writer.name("treatments")
    listOfStringAdapter.toJson(writer, value_.treatments)
    writer.name("groups")
    listOfStringAdapter.toJson(writer, value_.groups)
    writer.name("treatment_plan_image_url_phone")
    nullableStringAdapter.toJson(writer, value_.imageTreatmentPlanPhoneUrl)
    writer.name("treatment_plan_image_url_tablet")
    nullableStringAdapter.toJson(writer, value_.imageTreatmentPlanTabletUrl)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("stripe_customer_id")
    nullableStringAdapter.toJson(writer, value_.stripeCustomerId)
    // Closes the object opened above; every beginObject needs this call or the writer's output
    // stays incomplete.
    writer.endObject()
  }
}
