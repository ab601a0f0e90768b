/*
 * Reads and writes ProductPriceNetModel JSON through Moshi. All three properties have defaults, so
 * a bit mask tracks which keys appeared. Any missing key routes construction through a synthetic
 * constructor found by reflection, which fills in that default.
 */
package com.zenrelin.data.shop.net.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("DEPRECATION")
class ProductPriceNetModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductPriceNetModel>() {
    /**
     * Indexes 0 to 2 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency_code", "compare_at_price")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currencyCode")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java, emptySet(), "compareAtPrice")

    /**
     * The synthetic constructor is cached lazily on the first read that lacks a key.
     */
    @Volatile
    private var constructorRef: Constructor<ProductPriceNetModel>? = null

    override fun fromJson(_reader: JsonReader): ProductPriceNetModel {
        var _buffer = _reader
        // Bits 1, 2 and 4 stand for amount, currencyCode and compareAtPrice. A bit still set at
        // the end of the object means that key was absent.
        var i = -1
        var amount: Double = 0.0
        var currencyCode: String? = null
        var compareAtPrice: Double? = null
        _buffer.beginObject()
        while (_buffer.hasNext()) {
            when (_buffer.selectName(options)) {
                0 -> {
                    // amount and currency_code reject an explicit JSON null with an exception, and
                    // only compare_at_price accepts null.
                    val amountNonNull = doubleAdapter.fromJson(_buffer) ?: throw Util.unexpectedNull("amount", "amount", _buffer)
                    amount = amountNonNull
                    i = i and 1.inv()
                }
                -1 -> {
                    _buffer.skipName()
                    _buffer.skipValue()
                }
                1 -> {
                    val currencyCodeNonNull = stringAdapter.fromJson(_buffer) ?: throw Util.unexpectedNull("currencyCode", "currency_code", _buffer)
                    currencyCode = currencyCodeNonNull
                    i = i and 2.inv()
                }
                2 -> {
                    compareAtPrice = nullableDoubleAdapter.fromJson(_buffer)
                    i = i and 4.inv()
                }
            }
        }
        _buffer.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, meaning every key was present.
        if (i == -8) {
            return ProductPriceNetModel(
                amount = amount,
                currencyCode = currencyCode as String,
                compareAtPrice = compareAtPrice,
            )
        } else {
            // For {"amount": 5.0}, i ends as -2 with bits 2 and 4 still set, so currencyCode
            // becomes "USD", compareAtPrice becomes null and amount stays 5.0. Double appears
            // twice in the lookup: primitive for amount and boxed for the nullable compareAtPrice.
            val localConstructor: Constructor<ProductPriceNetModel> =
                this.constructorRef ?: ProductPriceNetModel::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType, String::class.java, Double::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                /* amount = */ amount,
                /* currencyCode = */ currencyCode,
                /* compareAtPrice = */ compareAtPrice,
                /* i = */ i,
                /* constructorMarker = */ null,
            )
        }
    }

    override fun toJson(_writer: JsonWriter, value_: ProductPriceNetModel?) {
        // Null input throws IllegalStateException, so wrap the adapter with nullSafe() to write
        // null.
        checkNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        _writer.beginObject()
        _writer.name("amount")
        doubleAdapter.toJson(_writer, value_.amount)
        _writer.name("currency_code")
        stringAdapter.toJson(_writer, value_.currencyCode)
        _writer.name("compare_at_price")
        nullableDoubleAdapter.toJson(_writer, value_.compareAtPrice)
        _writer.endObject()
    }

    /**
     * 42 is the exact length of GeneratedJsonAdapter(ProductPriceNetModel).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ProductPriceNetModel")
        append(')')
    }
}
