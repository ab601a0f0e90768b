/*
 * Converts ProductNetModel objects to and from JSON with Moshi, mapping snake_case keys such as
 * description_html and product_type onto the model's properties. The adapters for each property
 * type are resolved once from the Moshi instance at construction, and both directions reuse them.
 * Reading walks the object's keys and records in a bit mask which defaulted properties appeared.
 * It then calls the primary constructor directly, or, when any defaulted property was absent, a
 * synthetic constructor found by reflection that applies the class defaults. Writing emits every
 * property under its JSON key in a fixed order.
 */
package com.zenrelin.data.shop.net.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("DEPRECATION")
class ProductNetModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductNetModel>() {
    /**
     * selectName returns the index of a key in this list, so the when branches in fromJson depend
     * on this order: 0 is id and 8 is quantity.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "description_html", "image", "images", "product_type", "variants", "quantity")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableProductImageNetModelAdapter: JsonAdapter<ProductImageNetModel?> = moshi.adapter(ProductImageNetModel::class.java, emptySet(), "image")

    private val nullableListOfNullableProductImageNetModelAdapter: JsonAdapter<List<ProductImageNetModel?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductImageNetModel::class.java), emptySet(), "images")

    private val listOfProductVariantNetModelAdapter: JsonAdapter<List<ProductVariantNetModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductVariantNetModel::class.java), emptySet(), "variants")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "quantity")

    /**
     * The synthetic defaults constructor is looked up on first need and cached here. Volatile
     * makes the cached reference visible across threads, and concurrent first reads only repeat
     * the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProductNetModel>? = null

    override fun fromJson(_reader: JsonReader): ProductNetModel {
        var _buffer = _reader
        // Bit mask of defaulted parameters. It starts with every bit set, and each defaulted
        // property that is present clears its bit: description 4, htmlDescription 8, image 16,
        // images 32, variants 128, quantity 256. A bit still set tells the synthetic constructor
        // to use the declared default.
        var i = -1
        var id: Long? = null
        var title: String? = null
        var description: String? = null
        var htmlDescription: String? = null
        var image: ProductImageNetModel? = null
        var images: List<ProductImageNetModel?>? = null
        var productType: String? = null
        var variants: List<ProductVariantNetModel>? = null
        var quantity: Int = 0
        _buffer.beginObject()
        while (_buffer.hasNext()) {
            when (_buffer.selectName(options)) {
                0 -> {
                    // id, title and product_type clear no bit because they have no default, and an
                    // explicit JSON null for them throws instead of falling back.
                    val idNonNull = longAdapter.fromJson(_buffer) ?: throw Util.unexpectedNull("id", "id", _buffer)
                    id = idNonNull
                }
                -1 -> {
                    // -1 means the key is not in options, so the name and its whole value are
                    // skipped and unknown fields are ignored.
                    _buffer.skipName()
                    _buffer.skipValue()
                }
                1 -> {
                    val titleNonNull = stringAdapter.fromJson(_buffer) ?: throw Util.unexpectedNull("title", "title", _buffer)
                    title = titleNonNull
                }
                2 -> {
                    // An explicit JSON null is kept as null and still clears the bit, so it
                    // overrides any default the class declares.
                    description = nullableStringAdapter.fromJson(_buffer)
                    i = i and 4.inv()
                }
                3 -> {
                    htmlDescription = nullableStringAdapter.fromJson(_buffer)
                    i = i and 8.inv()
                }
                4 -> {
                    image = nullableProductImageNetModelAdapter.fromJson(_buffer)
                    i = i and 16.inv()
                }
                5 -> {
                    images = nullableListOfNullableProductImageNetModelAdapter.fromJson(_buffer)
                    i = i and 32.inv()
                }
                6 -> {
                    val productTypeNonNull = stringAdapter.fromJson(_buffer) ?: throw Util.unexpectedNull("productType", "product_type", _buffer)
                    productType = productTypeNonNull
                }
                7 -> {
                    val variantsNonNull = listOfProductVariantNetModelAdapter.fromJson(_buffer) ?: throw Util.unexpectedNull("variants", "variants", _buffer)
                    variants = variantsNonNull
                    i = i and 128.inv()
                }
                8 -> {
                    val quantityNonNull = intAdapter.fromJson(_buffer) ?: throw Util.unexpectedNull("quantity", "quantity", _buffer)
                    quantity = quantityNonNull
                    i = i and 256.inv()
                }
            }
        }
        _buffer.endObject()
        // -445 is -1 with all six defaulted bits cleared (-1 - 444). Every defaulted property was
        // present, so no reflection is needed.
        if (i == -445) {
            val idNonNull: Long = id ?: throw Util.missingProperty("id", "id", _buffer)
            val titleNonNull: String = title ?: throw Util.missingProperty("title", "title", _buffer)
            val productTypeNonNull: String = productType ?: throw Util.missingProperty("productType", "product_type", _buffer)
            return ProductNetModel(
                id = idNonNull,
                title = titleNonNull,
                description = description,
                htmlDescription = htmlDescription,
                image = image,
                images = images as List<ProductImageNetModel>?,
                productType = productTypeNonNull,
                variants = variants as List<ProductVariantNetModel>,
                quantity = quantity,
            )
        } else {
            // A payload with only id, title, product_type and variants leaves i = -1 & ~128 =
            // -129. In that case description, htmlDescription, image, images and quantity take
            // their declared defaults. The lookup lists the model's own parameters, then the int
            // mask and the default-constructor marker.
            val localConstructor: Constructor<ProductNetModel> =
                this.constructorRef ?: ProductNetModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, ProductImageNetModel::class.java, List::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required properties are still checked here, so a missing id, title or product_type
            // throws before construction. quantity is passed as 0 but ignored while its bit is
            // set.
            return localConstructor.newInstance(
                /* id = */ id ?: throw Util.missingProperty("id", "id", _buffer),
                /* title = */ title ?: throw Util.missingProperty("title", "title", _buffer),
                /* description = */ description,
                /* htmlDescription = */ htmlDescription,
                /* image = */ image,
                /* images = */ images,
                /* productType = */ productType ?: throw Util.missingProperty("productType", "product_type", _buffer),
                /* variants = */ variants,
                /* quantity = */ quantity,
                /* i = */ i,
                /* constructorMarker = */ null,
            )
        }
    }

    override fun toJson(_writer: JsonWriter, value_: ProductNetModel?) {
        // A null model throws IllegalStateException, so callers that need null output must wrap
        // the adapter with nullSafe().
        checkNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        _writer.beginObject()
        _writer.name("id")
        longAdapter.toJson(_writer, value_.id)
        _writer.name("title")
        stringAdapter.toJson(_writer, value_.title)
        _writer.name("description")
        nullableStringAdapter.toJson(_writer, value_.description)
        _writer.name("description_html")
        nullableStringAdapter.toJson(_writer, value_.htmlDescription)
        _writer.name("image")
        nullableProductImageNetModelAdapter.toJson(_writer, value_.image)
        _writer.name("images")
        nullableListOfNullableProductImageNetModelAdapter.toJson(_writer, value_.images)
        _writer.name("product_type")
        stringAdapter.toJson(_writer, value_.productType)
        _writer.name("variants")
        listOfProductVariantNetModelAdapter.toJson(_writer, value_.variants)
        _writer.name("quantity")
        intAdapter.toJson(_writer, value_.quantity)
        _writer.endObject()
    }

    /**
     * 37 is the exact length of GeneratedJsonAdapter(ProductNetModel).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ProductNetModel")
        append(')')
    }
}
