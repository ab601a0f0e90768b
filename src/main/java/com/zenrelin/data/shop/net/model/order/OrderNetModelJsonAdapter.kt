/*
 * Converts OrderNetModel to and from JSON through Moshi, handing each property to a child adapter
 * that is resolved once when this adapter is built. Reading walks the object key by key and
 * records in a bitmask which defaulted properties arrived. It then calls the primary constructor
 * if all five did; otherwise it calls a reflected default-argument constructor that fills in the
 * rest. That constructor is looked up the first time it is needed and cached in a volatile field
 * shared by all later calls. Writing emits every property under its JSON key in declaration order.
 */
package com.zenrelin.data.shop.net.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.zenrelin.data.shop.net.model.product.ProductNetModel
import java.lang.reflect.Constructor
import java.util.Date

class OrderNetModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderNetModel>() {
  /**
   * Positions in this list are the indices selectName returns, so branches 0 to 8 below must keep
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_id", "name", "created_at",
      "completed_at", "status", "products", "payment", "shipping_address", "amount_summary")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by name and status; the trailing label only names the property in lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Shared by createdAt and completedAt, which, unlike the other properties, accept JSON null.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val listOfProductNetModelAdapter: JsonAdapter<List<ProductNetModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductNetModel::class.java),
      emptySet(), "products")

  private val orderPaymentNetModelAdapter: JsonAdapter<OrderPaymentNetModel> =
      moshi.adapter(OrderPaymentNetModel::class.java, emptySet(), "payment")

  private val orderShippingAddressNetModelAdapter: JsonAdapter<OrderShippingAddressNetModel> =
      moshi.adapter(OrderShippingAddressNetModel::class.java, emptySet(), "shippingAddress")

  private val orderPriceSummaryNetModelAdapter: JsonAdapter<OrderPriceSummaryNetModel> =
      moshi.adapter(OrderPriceSummaryNetModel::class.java, emptySet(), "priceSummary")

  /**
   * Filled lazily at the first reflective construction; two threads may both look it up, and each
   * stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<OrderNetModel>? = null

  /**
   * Capacity 35 is the exact length of GeneratedJsonAdapter(OrderNetModel): 20 + 1 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter").append('(').append("OrderNetModel").append(')') }

  override fun fromJson(reader: JsonReader): OrderNetModel {
    var localConstructor: Constructor<OrderNetModel>? = constructorRef
    var id: Long? = null
    var name: String? = null
    var createdAt: Date? = null
    var completedAt: Date? = null
    var status: String? = null
    var products: List<ProductNetModel>? = null
    var payment: OrderPaymentNetModel? = null
    var shippingAddress: OrderShippingAddressNetModel? = null
    var priceSummary: OrderPriceSummaryNetModel? = null
    // All 32 bits start set. Each defaulted property clears its bit once read: status 0x10 through
    // priceSummary 0x100, matching parameter positions 4 to 8. A bit still set tells the
    // default-argument constructor to use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is dropped together with its whole value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader)
          // id and name have no default, so an explicit JSON null fails here at once rather than
          // at construction.
          if (id == null) {
            throw unexpectedNull("id", "order_id", reader)
          }
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw unexpectedNull("name", "name", reader)
          }
        }
        2 -> {
          // An explicit null and a missing key both leave null. No mask bit is tracked because
          // these parameters have no defaults.
          createdAt = nullableDateAdapter.fromJson(reader)
        }
        3 -> {
          completedAt = nullableDateAdapter.fromJson(reader)
        }
        4 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            throw unexpectedNull("status", "status", reader)
          }
          // The bit is cleared only after the null check, so a cleared bit always means a non-null
          // value.
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          products = listOfProductNetModelAdapter.fromJson(reader)
          if (products == null) {
            throw unexpectedNull("products", "products", reader)
          }
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          payment = orderPaymentNetModelAdapter.fromJson(reader)
          if (payment == null) {
            throw unexpectedNull("payment", "payment", reader)
          }
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          shippingAddress = orderShippingAddressNetModelAdapter.fromJson(reader)
          if (shippingAddress == null) {
            throw unexpectedNull("shippingAddress", "shipping_address", reader)
          }
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          priceSummary = orderPriceSummaryNetModelAdapter.fromJson(reader)
          if (priceSummary == null) {
            throw unexpectedNull("priceSummary", "amount_summary", reader)
          }
          mask0 = mask0 and 0x100.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -1 with bits 0x10 to 0x100 cleared is 0xFFFFFE0F, meaning all five defaulted keys were
    // present. For example, a body with only order_id, name and status gives 0xFFFFFFEF and takes
    // the reflective path instead.
    if (mask0 == 0xfffffe0f.toInt()) {
      if (id == null) {
        throw missingProperty("id", "order_id", reader)
      }
      if (name == null) {
        throw missingProperty("name", "name", reader)
      }
      // The !! operators hold because the mask check proves each of these was assigned a non-null
      // value.
      return OrderNetModel(
          id = id,
          name = name,
          createdAt = createdAt,
          completedAt = completedAt,
          status = status!!,
          products = products!!,
          payment = payment!!,
          shippingAddress = shippingAddress!!,
          priceSummary = priceSummary!!
      )
    }
    localConstructor = constructorRef
    if (localConstructor == null) {
      // This is Kotlin's synthetic default-argument constructor: the nine properties, then the Int
      // mask and a marker type, whose slot receives the trailing null passed below.
      localConstructor = OrderNetModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Date::class.java, Date::class.java, String::class.java, List::class.java,
          OrderPaymentNetModel::class.java, OrderShippingAddressNetModel::class.java,
          OrderPriceSummaryNetModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // The required checks are repeated because this path skips the block above.
    if (id == null) {
      throw missingProperty("id", "order_id", reader)
    }
    if (name == null) {
      throw missingProperty("name", "name", reader)
    }
    // Absent defaulted properties are passed as null and replaced by their declared defaults
    // because their mask bits are still set; for example, a missing products becomes an empty
    // list.
    return localConstructor.newInstance(
        id,
        name,
        createdAt,
        completedAt,
        status,
        products,
        payment,
        shippingAddress,
        priceSummary,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderNetModel?) {
    // A null order is refused; callers that need to write null must use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including values that came from defaults, so a round trip always
    // yields all nine keys.
    writer.beginObject()
    writer.name("order_id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("created_at")
    nullableDateAdapter.toJson(writer, value_.createdAt)
    writer.name("completed_at")
    nullableDateAdapter.toJson(writer, value_.completedAt)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("products")
    listOfProductNetModelAdapter.toJson(writer, value_.products)
    writer.name("payment")
    orderPaymentNetModelAdapter.toJson(writer, value_.payment)
    writer.name("shipping_address")
    orderShippingAddressNetModelAdapter.toJson(writer, value_.shippingAddress)
    writer.name("amount_summary")
    orderPriceSummaryNetModelAdapter.toJson(writer, value_.priceSummary)
    writer.endObject()
  }
}
