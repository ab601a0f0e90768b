/*
 * Reads and writes an OrderResponseNetModel as a JSON object with one required "order" field,
 * handing the nested value to the OrderNetModel adapter obtained from Moshi. Reading walks every
 * name in the object, keeps the last "order" value it sees and skips any other name together with
 * its value. Writing always emits exactly that one field.
 */
package com.zenrelin.data.shop.net.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zenrelin.data.shop.net.model.order.OrderNetModel

class OrderResponseNetModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderResponseNetModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order")

    private val orderNetModelAdapter: JsonAdapter<OrderNetModel> =
        moshi.adapter<OrderNetModel>(OrderNetModel::class.java, emptySet(), "order")

    override fun toString(): String = "GeneratedJsonAdapter(${"OrderResponseNetModel"})"

    override fun fromJson(reader: JsonReader): OrderResponseNetModel {
        var order: OrderNetModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An "order" key that is present but null fails here with unexpectedNull, before
                // the object is closed.
                0 -> order = orderNetModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "order" key at all fails with missingProperty, because the field has
        // no default.
        return OrderResponseNetModel(
            order = order ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderResponseNetModel?) {
        // Null values are rejected, so callers that need them wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderNetModelAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
