/*
 * Converts between JSON objects and ProductImageNetModel with Moshi, mapping the JSON key position
 * to the id property. fromJson clears one mask bit per field it reads, then picks a direct or a
 * reflective constructor call. toJson writes all four fields in order.
 */
package com.zenrelin.data.shop.net.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductImageNetModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductImageNetModel>() {
    /**
     * The indices 0 to 3 from selectName follow this order and must match the when branches and
     * mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position", "width", "height",
        "src")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "src")

    /**
     * Cached after the first lookup and reused; volatile publishes the reference to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ProductImageNetModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProductImageNetModel)"

    override fun fromJson(reader: JsonReader): ProductImageNetModel {
        var id: Long? = 0L
        var width: Long? = 0L
        var height: Long? = 0L
        var src: String? = null
        // Every field has a default, so fields 0 to 3 each own bits 0 to 3, and a present field
        // clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws for the Long fields, while an absent key just
                    // leaves the default in place.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "position",
                        reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    width = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                        "width", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    height = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    src = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with the low four bits cleared, meaning all fields were present. If src
        // is missing, bit 3 stays set, mask is 0xfffffff8 and the reflective path runs.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProductImageNetModel(
                id = id!!,
                width = width!!,
                height = height!!,
                src = src
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then copy in all values
            val localConstructor: Constructor<ProductImageNetModel> = this.constructorRef ?:
            ProductImageNetModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Bits still set in mask make the synthetic constructor substitute defaults, such as a
            // null src or a 0 width, for the placeholder values passed here.
            return localConstructor.newInstance(
                id,
                width,
                height,
                src,
                mask,
                null
            )
        }
    }

    /**
     * src is written even when null; whether that key appears in the output depends on the
     * writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value_: ProductImageNetModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position")
        longAdapter.toJson(writer, value_.id)
        writer.name("width")
        longAdapter.toJson(writer, value_.width)
        writer.name("height")
        longAdapter.toJson(writer, value_.height)
        writer.name("src")
        nullableStringAdapter.toJson(writer, value_.src)
        writer.endObject()
    }
}
