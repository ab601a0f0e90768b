/*
 * Converts between JSON objects and UserNetModel using Moshi. fromJson matches each key against
 * options, reads its value with the adapter for that property's type, and clears that property's
 * bit in mask0. Keys not in options are skipped. Once the object ends, the mask decides between
 * calling the constructor directly and calling a Kotlin defaults constructor that is found by
 * reflection and then cached. toJson writes every property back under the same JSON names in the
 * same order. The options list, the when branch numbers, the mask bits and the constructor
 * parameter order all rely on one shared property order.
 */
package com.zenrelin.data.user.net.model.response.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zenrelin.data.user.net.model.response.treatmentplan.TreatmentPlanNetModel
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Uses the Moshi instance only to look up the nested adapters once, at construction. Every
 * fromJson and toJson call then reuses those fields.
 */
class UserNetModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserNetModel>() {
  /**
   * The index of each name here is both its branch number in fromJson's when and its bit position
   * in mask0, so inserting or reordering a name means shifting both. For example, tax_rate is
   * index 10 and clears bit 10 with 0xfffffbff.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "email", "first_name",
      "last_name", "password", "address_1", "address_2", "city", "state", "postal_code", "tax_rate",
      "addresses", "birthday", "gender", "gel_subscriber", "device_ids", "last_treatment",
      "has_treatment_plan", "treatment_plan", "tags", "created_at", "treatments", "groups",
      "treatment_plan_image_url_phone", "treatment_plan_image_url_tablet", "phone",
      "stripe_customer_id")

  /**
   * Shared by user_id, email, first_name and last_name. The `?: throw` in fromJson turns any null
   * it returns into an error naming both the property and the JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by every nullable string property, such as password, city, gender and
   * stripe_customer_id. A null it returns is stored as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "password")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "taxRate")

  private val listOfAddressNetModelAdapter: JsonAdapter<List<AddressNetModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddressNetModel::class.java),
      emptySet(), "addresses")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "birthday")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isGelSubscriber")

  /**
   * One adapter serves device_ids, tags, treatments and groups.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "deviceIds")

  private val nullableTreatmentPlanNetModelAdapter: JsonAdapter<TreatmentPlanNetModel?> =
      moshi.adapter(TreatmentPlanNetModel::class.java, emptySet(), "treatmentPlan")

  /**
   * Same Date lookup as nullableDateAdapter. Only created_at goes through this one, and fromJson
   * rejects a null result for it.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdDate")

  @Volatile
  private var constructorRef: Constructor<UserNetModel>? = null

  /**
   * Capacity 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserNetModel").append(')') }

  /**
   * Reads one JSON object. It throws when a non-null property arrives as JSON null, while a
   * property that is absent is left to the constructor's default.
   */
  override fun fromJson(reader: JsonReader): UserNetModel {
    // -1 sets all 32 bits. Bits 0 to 26 mean the property with that options index has not been
    // seen yet, and bits 27 to 31 are never cleared.
    var mask0 = -1
    reader.beginObject()
    var id: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var password: String? = null
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var state: String? = null
    var postalCode: String? = null
    var taxRate: Double? = null
    var addresses: List<AddressNetModel>? = null
    var birthday: Date? = null
    var gender: String? = null
    // This false is only a placeholder, as is hasTreatmentPlan's below. If the key is absent, its
    // bit stays set and the constructor's own default is used instead.
    var isGelSubscriber: Boolean? = false
    var deviceIds: List<String>? = null
    var lastTreatmentId: String? = null
    var hasTreatmentPlan: Boolean? = false
    var treatmentPlan: TreatmentPlanNetModel? = null
    var tags: List<String>? = null
    var createdDate: Date? = null
    var treatments: List<String>? = null
    var groups: List<String>? = null
    var imageTreatmentPlanPhoneUrl: String? = null
    var imageTreatmentPlanTabletUrl: String? = null
    var phone: String? = null
    var stripeCustomerId: String? = null
    // A duplicate key overwrites the earlier value, and clearing an already cleared bit changes
    // nothing.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for any name outside options. Skipping both the name and the
          // value leaves the reader at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required property throws here. An absent key does not; it only
          // leaves bit 0 set.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "user_id",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "first_name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "last_name", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // Nullable properties accept JSON null and still clear their bit. An explicit null
          // therefore replaces the constructor default rather than falling back to it.
          password = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          address1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          address2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          postalCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          taxRate = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // An explicit JSON null for addresses throws. An absent addresses key keeps bit 11 set,
          // so the constructor default applies.
          addresses = listOfAddressNetModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("addresses", "addresses", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          birthday = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          isGelSubscriber = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isGelSubscriber", "gel_subscriber", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          deviceIds = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("deviceIds", "device_ids", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          lastTreatmentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          hasTreatmentPlan = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasTreatmentPlan", "has_treatment_plan", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          treatmentPlan = nullableTreatmentPlanNetModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
              reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          createdDate = dateAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("createdDate", "created_at", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          treatments = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("treatments", "treatments", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          groups = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups",
              "groups", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          imageTreatmentPlanPhoneUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          imageTreatmentPlanTabletUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          stripeCustomerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xf8000000 is the starting -1 with exactly bits 0 to 26 cleared, which means all 27 keys
    // were present. For input holding only user_id and email, mask0 ends as 0xfffffffc and the
    // reflective branch runs.
    if (mask0 == 0xf8000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserNetModel(
          id = id!!,
          email = email!!,
          firstName = firstName!!,
          lastName = lastName!!,
          password = password,
          address1 = address1,
          address2 = address2,
          city = city,
          state = state,
          postalCode = postalCode,
          taxRate = taxRate,
          addresses = addresses!!,
          birthday = birthday,
          gender = gender,
          isGelSubscriber = isGelSubscriber!!,
          deviceIds = deviceIds!!,
          lastTreatmentId = lastTreatmentId,
          hasTreatmentPlan = hasTreatmentPlan!!,
          treatmentPlan = treatmentPlan,
          tags = tags!!,
          createdDate = createdDate!!,
          treatments = treatments!!,
          groups = groups!!,
          imageTreatmentPlanPhoneUrl = imageTreatmentPlanPhoneUrl,
          imageTreatmentPlanTabletUrl = imageTreatmentPlanTabletUrl,
          phone = phone,
          stripeCustomerId = stripeCustomerId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserNetModel> = this.constructorRef ?:
          UserNetModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Double::class.javaObjectType, List::class.java, Date::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, List::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, TreatmentPlanNetModel::class.java, List::class.java,
          Date::class.java, List::class.java, List::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each set bit in mask0 tells this constructor to ignore the matching argument and use the
      // declared default. The nulls and placeholders passed for absent properties therefore never
      // reach the object, and the trailing null fills the marker parameter. The parameter types
      // given to getDeclaredConstructor must follow UserNetModel's constructor order, then the Int
      // mask, then the marker. A change to that constructor without a matching change here makes
      // the lookup fail.
      return localConstructor.newInstance(
          id,
          email,
          firstName,
          lastName,
          password,
          address1,
          address2,
          city,
          state,
          postalCode,
          taxRate,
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
  }

  /**
   * Writes all 27 properties in options order, and a null top-level value throws. Null nullable
   * properties are passed on to their adapters, and whether their names appear depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: UserNetModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("address_1")
    nullableStringAdapter.toJson(writer, value.address1)
    writer.name("address_2")
    nullableStringAdapter.toJson(writer, value.address2)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value.state)
    writer.name("postal_code")
    nullableStringAdapter.toJson(writer, value.postalCode)
    writer.name("tax_rate")
    nullableDoubleAdapter.toJson(writer, value.taxRate)
    writer.name("addresses")
    listOfAddressNetModelAdapter.toJson(writer, value.addresses)
    writer.name("birthday")
    nullableDateAdapter.toJson(writer, value.birthday)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("gel_subscriber")
    booleanAdapter.toJson(writer, value.isGelSubscriber)
    writer.name("device_ids")
    listOfStringAdapter.toJson(writer, value.deviceIds)
    writer.name("last_treatment")
    nullableStringAdapter.toJson(writer, value.lastTreatmentId)
    writer.name("has_treatment_plan")
    booleanAdapter.toJson(writer, value.hasTreatmentPlan)
    writer.name("treatment_plan")
    nullableTreatmentPlanNetModelAdapter.toJson(writer, value.treatmentPlan)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value.tags)
    writer.name("created_at")
    dateAdapter.toJson(writer, value.createdDate)
    writer.name("treatments")
    listOfStringAdapter.toJson(writer, value.treatments)
    writer.name("groups")
    listOfStringAdapter.toJson(writer, value.groups)
    writer.name("treatment_plan_image_url_phone")
    nullableStringAdapter.toJson(writer, value.imageTreatmentPlanPhoneUrl)
    writer.name("treatment_plan_image_url_tablet")
    nullableStringAdapter.toJson(writer, value.imageTreatmentPlanTabletUrl)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("stripe_customer_id")
    nullableStringAdapter.toJson(writer, value.stripeCustomerId)
    writer.endObject()
  }
}
