/*
 * Converts ProductVariantNetModel to and from JSON for Moshi. fromJson reads keys into nullable
 * locals, using the options table to map each name to a branch index, and keeps a bit mask of
 * which defaulted properties were seen. It then builds the model through the normal constructor,
 * or through the reflective defaults constructor cached in constructorRef when a default is
 * needed. toJson writes every property back under its key in a fixed order. The per-type delegate
 * adapters are created once from the Moshi instance and reused on every call.
 */
package com.zenrelin.data.shop.net.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ProductVariantNetModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductVariantNetModel>() {
    /**
     * The position of each name here is the index selectName returns and the branch fromJson
     * takes. It also matches the constructor parameter order, so inserting or reordering a key
     * also shifts the mask bits used below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "product_id",
        "inventory_item_id", "title", "sku", "price", "taxable", "grams", "weight", "weight_unit",
        "inventory_quantity", "discount", "cart_quantity", "discount_total")

    /**
     * One delegate per JSON type is shared by every property of that type, so id, productId and
     * inventoryItemId all go through this Long adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sku")

    private val productPriceNetModelAdapter: JsonAdapter<ProductPriceNetModel> =
        moshi.adapter(ProductPriceNetModel::class.java, emptySet(), "price")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isTaxable")

    /**
     * Double::class.javaObjectType is used instead of the primitive type so that grams and weight
     * can hold null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "grams")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "inventoryQuantity")

    private val nullableProductDiscountNetModelAdapter: JsonAdapter<ProductDiscountNetModel?> =
        moshi.adapter(ProductDiscountNetModel::class.java, emptySet(), "discount")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "cartQuantity")

    @Volatile
    private var constructorRef: Constructor<ProductVariantNetModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProductVariantNetModel)"
    }

    /**
     * Required properties throw unexpectedNull when their key holds JSON null, and missingProperty
     * when the key never appears. Nullable properties without defaults stay null when absent. A
     * repeated key overwrites the value read earlier.
     */
    override fun fromJson(reader: JsonReader): ProductVariantNetModel? {
        var id: Long? = null
        var productId: Long? = null
        var inventoryItemId: Long? = null
        var title: String? = null
        var sku: String? = null
        var price: ProductPriceNetModel? = null
        var isTaxable: Boolean? = null
        var grams: Double? = null
        var weight: Double? = null
        var weightUnit: String? = null
        var inventoryQuantity: Int? = null
        var discount: ProductDiscountNetModel? = null
        var cartQuantity: Int? = null
        var totalDiscount: ProductDiscountNetModel? = null
        // Starts with all bits set, meaning every defaulted parameter should use its default. Bit
        // 5 (0x20) stands for price and bit 12 (0x1000) for cartQuantity, matching their parameter
        // positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both name and value skipped, so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Reading through longAdapter yields null only for a JSON null, which is
                    // rejected here because id cannot be null.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    productId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                        "product_id", reader)
                }
                2 -> {
                    inventoryItemId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "inventoryItemId", "inventory_item_id", reader)
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                4 -> {
                    sku = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    price = productPriceNetModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                    // Clearing bit 5 records that price came from the JSON, so the default
                    // ProductPriceNetModel() is not applied.
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    isTaxable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isTaxable", "taxable", reader)
                }
                7 -> {
                    grams = nullableDoubleAdapter.fromJson(reader)
                }
                8 -> {
                    weight = nullableDoubleAdapter.fromJson(reader)
                }
                9 -> {
                    weightUnit = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    inventoryQuantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "inventoryQuantity", "inventory_quantity", reader)
                }
                11 -> {
                    discount = nullableProductDiscountNetModelAdapter.fromJson(reader)
                }
                12 -> {
                    cartQuantity = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so a present but null
                    // cart_quantity keeps null instead of the default 1.
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    totalDiscount = nullableProductDiscountNetModelAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xffffefdf equals -1 with bits 5 and 12 cleared, meaning both price and cart_quantity
        // were present. For example, JSON with price but no cart_quantity leaves mask0 at
        // 0xffffffdf, which skips this branch and falls through to the reflective call.
        if (mask0 == 0xffffefdf.toInt()) {
            // All parameters with defaults are non-null, we can call the default constructor.
            return ProductVariantNetModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                productId = productId ?: throw Util.missingProperty("productId", "product_id",
                    reader),
                inventoryItemId = inventoryItemId ?: throw
                Util.missingProperty("inventoryItemId", "inventory_item_id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                sku = sku,
                price = price!!,
                isTaxable = isTaxable ?: throw Util.missingProperty("isTaxable", "taxable", reader),
                grams = grams,
                weight = weight,
                weightUnit = weightUnit,
                inventoryQuantity = inventoryQuantity ?: throw Util.missingProperty("inventoryQuantity",
                    "inventory_quantity", reader),
                discount = discount,
                cartQuantity = cartQuantity,
                totalDiscount = totalDiscount
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ProductVariantNetModel> = constructorRef ?: ProductVariantNetModel::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, String::class.java, String::class.java,
            ProductPriceNetModel::class.java, Boolean::class.javaPrimitiveType,
            Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, ProductDiscountNetModel::class.java,
            Int::class.javaObjectType, ProductDiscountNetModel::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { constructorRef = it }
        // The arguments are the fourteen properties in declaration order, then mask0 and a null
        // marker. Where a mask bit is still set, the constructor ignores the passed argument,
        // which is why a null price is acceptable here.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            productId ?: throw Util.missingProperty("productId", "product_id", reader),
            inventoryItemId ?: throw Util.missingProperty("inventoryItemId", "inventory_item_id",
                reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            sku,
            price,
            isTaxable ?: throw Util.missingProperty("isTaxable", "taxable", reader),
            grams,
            weight,
            weightUnit,
            inventoryQuantity ?: throw Util.missingProperty("inventoryQuantity",
                "inventory_quantity", reader),
            discount,
            cartQuantity,
            totalDiscount,
            mask0,
            null
        )
    }

    /**
     * Null cannot be written directly; wrapping with nullSafe() lets the caller handle it.
     */
    override fun toJson(writer: JsonWriter, value_: ProductVariantNetModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen keys are written, and nullable values are passed to the nullable adapters,
        // so the output mirrors the names fromJson accepts.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("product_id")
        longAdapter.toJson(writer, value_.productId)
        writer.name("inventory_item_id")
        longAdapter.toJson(writer, value_.inventoryItemId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value_.sku)
        writer.name("price")
        productPriceNetModelAdapter.toJson(writer, value_.price)
        writer.name("taxable")
        booleanAdapter.toJson(writer, value_.isTaxable)
        writer.name("grams")
        nullableDoubleAdapter.toJson(writer, value_.grams)
        writer.name("weight")
        nullableDoubleAdapter.toJson(writer, value_.weight)
        writer.name("weight_unit")
        nullableStringAdapter.toJson(writer, value_.weightUnit)
        writer.name("inventory_quantity")
        intAdapter.toJson(writer, value_.inventoryQuantity)
        writer.name("discount")
        nullableProductDiscountNetModelAdapter.toJson(writer, value_.discount)
        writer.name("cart_quantity")
        nullableIntAdapter.toJson(writer, value_.cartQuantity)
        writer.name("discount_total")
        nullableProductDiscountNetModelAdapter.toJson(writer, value_.totalDiscount)
        writer.endObject()
    }
}
