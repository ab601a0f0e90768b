/*
 * Reads and writes a ShopResponseNetModel as a JSON object whose "products" field holds a list
 * handled by a Moshi list adapter for ProductNetModel. Reading keeps the last "products" value it
 * sees and skips any other name together with its value. Writing always emits the field, even for
 * an empty list.
 */
package com.zenrelin.data.shop.net.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zenrelin.data.shop.net.model.product.ProductNetModel

class ShopResponseNetModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopResponseNetModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("products")

    /**
     * The list type is built with Types.newParameterizedType so that Moshi resolves an adapter for
     * List<ProductNetModel> rather than a raw List.
     */
    private val listOfProductNetModelAdapter: JsonAdapter<List<ProductNetModel>> =
        moshi.adapter<List<ProductNetModel>>(
            Types.newParameterizedType(List::class.java, ProductNetModel::class.java),
            emptySet(), "products",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"ShopResponseNetModel"})"

    override fun fromJson(reader: JsonReader): ShopResponseNetModel {
        var products: List<ProductNetModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "products": null throws here, unlike a missing key.
                0 -> products = listOfProductNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
                    "products", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "products" key falls back to an empty list, matching the constructor default.
        return ShopResponseNetModel(
            products = products ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopResponseNetModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfProductNetModelAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
