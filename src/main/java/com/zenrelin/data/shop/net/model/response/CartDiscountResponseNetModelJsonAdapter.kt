/*
 * Moshi adapter for CartDiscountResponseNetModel, whose two properties both have Kotlin default
 * values. fromJson clears one bit of mask0 for each key it reads. When both keys were read, it
 * calls the constructor directly. Otherwise it calls the Kotlin defaults constructor by
 * reflection, passing the mask so the unread parameters take their defaults. The reflective
 * constructor is looked up on first need and cached in constructorRef.
 */
package com.zenrelin.data.shop.net.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zenrelin.data.shop.net.model.product.ProductDiscountNetModel
import com.zenrelin.data.shop.net.model.product.ProductNetModel
import java.lang.reflect.Constructor

public class CartDiscountResponseNetModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartDiscountResponseNetModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("products", "discount_total")

  private val listOfProductNetModelAdapter: JsonAdapter<List<ProductNetModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductNetModel::class.java),
      emptySet(), "products")

  private val nullableProductDiscountNetModelAdapter: JsonAdapter<ProductDiscountNetModel?> =
      moshi.adapter(ProductDiscountNetModel::class.java, emptySet(), "discount")

  @Volatile
  private var constructorRef: Constructor<CartDiscountResponseNetModel>? = null

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CartDiscountResponseNetModel").append(')') }

  public override fun fromJson(reader: JsonReader): CartDiscountResponseNetModel {
    var products: List<ProductNetModel>? = null
    var discount: ProductDiscountNetModel? = null
    // All bits start set. Bit 0 stands for products and bit 1 for discount, and a set bit asks for
    // the default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          products =
              listOfProductNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
              "products", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A null discount_total is accepted and still clears bit 1, giving null, the same as the
          // default.
          discount = nullableProductDiscountNetModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only products leaves mask0 at 0xfffffffe with bit 1 still set, so the
    // reflective branch runs and discount takes its default. With both keys present, mask0 is
    // 0xfffffffc.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CartDiscountResponseNetModel(
          products = products as List<ProductNetModel>,
          discount = discount
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CartDiscountResponseNetModel> =
          this.constructorRef ?:
          CartDiscountResponseNetModel::class.java.getDeclaredConstructor(List::class.java,
          ProductDiscountNetModel::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and the mask tells the constructor which
      // arguments to replace with defaults.
      localConstructor.newInstance(
          products,
          discount,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CartDiscountResponseNetModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    listOfProductNetModelAdapter.toJson(writer, value_.products)
    writer.name("discount_total")
    nullableProductDiscountNetModelAdapter.toJson(writer, value_.discount)
    writer.endObject()
  }
}
