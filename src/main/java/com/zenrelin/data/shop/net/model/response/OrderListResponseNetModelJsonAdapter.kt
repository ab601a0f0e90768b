/*
 * Moshi adapter for OrderListResponseNetModel, whose only property, orders, defaults to an empty
 * list. fromJson reads the orders key if present and skips any other key. If orders was read, the
 * constructor is called directly. Otherwise the Kotlin defaults constructor is found by
 * reflection, cached in constructorRef and called with the bit mask, so orders takes its default.
 */
package com.zenrelin.data.shop.net.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zenrelin.data.shop.net.model.order.OrderNetModel
import java.lang.reflect.Constructor

public class OrderListResponseNetModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderListResponseNetModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orders")

  private val listOfOrderNetModelAdapter: JsonAdapter<List<OrderNetModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderNetModel::class.java),
      emptySet(), "orders")

  @Volatile
  private var constructorRef: Constructor<OrderListResponseNetModel>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("OrderListResponseNetModel").append(')') }

  public override fun fromJson(reader: JsonReader): OrderListResponseNetModel {
    var orders: List<OrderNetModel>? = null
    // Only bit 0 is used, standing for orders, and a set bit asks for the default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws instead of falling back to the empty-list default.
          orders =
              listOfOrderNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orders",
              "orders", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"orders":[]} gives mask0 0xfffffffe and the direct call, while {} leaves mask0 at
    // -1, so orders becomes the empty list through the defaults constructor.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      OrderListResponseNetModel(
          orders = orders as List<OrderNetModel>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OrderListResponseNetModel> =
          this.constructorRef ?:
          OrderListResponseNetModel::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // orders is always null on this path, and the constructor ignores it because bit 0 is set.
      localConstructor.newInstance(
          orders,
          mask0,
          null
      )
    }
  }

  /**
   * The orders key is always written, even when the list is empty.
   */
  public override fun toJson(writer: JsonWriter, value_: OrderListResponseNetModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orders")
    listOfOrderNetModelAdapter.toJson(writer, value_.orders)
    writer.endObject()
  }
}
