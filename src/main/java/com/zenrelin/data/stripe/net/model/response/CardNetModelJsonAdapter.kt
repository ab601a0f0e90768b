/*
 * Converts card JSON to CardNetModel and back, mapping snake_case names such as exp_month and
 * cvc_check to the model's properties. fromJson reads the object once and matches each name
 * against a fixed options table by index. It reads each value with one of five delegate adapters
 * and clears a mask bit for every defaulted parameter it sees. If every defaulted parameter was
 * read, it calls the primary constructor; otherwise it finds the defaults constructor once by
 * reflection, caches it, and passes the mask so absent fields get their declared defaults. toJson
 * writes all twenty-three names in the table's order.
 */
package com.zenrelin.data.stripe.net.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [CardNetModel]
 */
@Suppress("DEPRECATION", "DEPRECATION_ERROR", "unused", "UNCHECKED_CAST")
internal class CardNetModelJsonAdapter(moshi: Moshi) : JsonAdapter<CardNetModel>() {
    /**
     * Filled lazily on fromJson's defaults path and reused afterwards; volatile so a constructor
     * found on one thread is seen by others, and a race at worst repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CardNetModel>? = null

    /**
     * A name's position here is the index selectName returns, so the when cases 0 to 22 in
     * fromJson depend on this exact order. Inserting or reordering a name shifts every later case
     * and its mask bit, which here matches the constructor parameter position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "object",
            "address_line1", "address_line1_check", "address_line2", "address_city", "address_state",
            "address_zip", "address_zip_check", "address_country", "brand", "exp_month", "exp_year",
            "country", "cvc_check", "fingerprint", "funding", "last4", "metadata", "name",
            "dynamic_last4", "tokenization_method", "is_default")

    /**
     * Shared by every required string property; when it yields null for a JSON null, the caller
     * turns that into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Used for the optional string properties, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "addressLine1")

    /**
     * Looked up with the primitive int class; both expiry fields go through it, and a null result
     * is rejected by the caller.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "expiryMonth")

    /**
     * Built from the parameterized Map<String, String> type so metadata entries are read as
     * strings; a null map is allowed.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "metadata")

    /**
     * Primitive boolean adapter for is_default; a null result is rejected by the caller.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isDefault")

    /**
     * Capacity 34 is exactly the result's length: 21 characters for "GeneratedJsonAdapter(", 12
     * for "CardNetModel" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CardNetModel").append(')')
    }

    /**
     * Required properties without defaults (id, brand, fingerprint, last4) throw missingProperty
     * when absent and unexpectedNull when present as null. Defaulted ones fall back to the model's
     * defaults when absent. Unknown names are skipped, and a name seen twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CardNetModel {
        var id: String? = null
        var objectType: String? = null
        var addressLine1: String? = null
        var addressLine1Check: String? = null
        var addressLine2: String? = null
        var addressCity: String? = null
        var addressState: String? = null
        var addressZip: String? = null
        var addressZipCheck: String? = null
        var addressCountry: String? = null
        var brand: String? = null
        // These 0 and false starting values are placeholders: when the field is absent its mask
        // bit stays set, and the defaults constructor uses the declared default instead.
        var expiryMonth: Int? = 0
        var expiryYear: Int? = 0
        var countryCode: String? = null
        var cvcCheckStatus: String? = null
        var fingerprint: String? = null
        var funding: String? = null
        var last4: String? = null
        var metadata: Map<String, String>? = null
        var name: String? = null
        var dynamicLast4: String? = null
        var tokenizedMethod: String? = null
        var isDefault: Boolean? = false
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1
        // Throws if the next token is not the start of an object, so a top-level array or string
        // fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches against the pre-encoded names in options and returns -1 for any name not in
            // the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned for the next
                    // hasNext check.
                    reader.skipValue()
                }
                // id has no default, so no mask bit is cleared; its absence is caught after the
                // loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    objectType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("objectType", "object", reader)
                    // Clears bit 1 for parameter position 1; each defaulted case clears the bit
                    // equal to its own index.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // An explicit JSON null still clears the bit, so null overrides whatever
                    // default the model declares for addressLine1.
                    addressLine1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    addressLine1Check = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    addressLine2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    addressCity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    addressState = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    addressZip = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    addressZipCheck = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    addressCountry = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                // Like id, brand is required and leaves its bit set.
                10 -> brand = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("brand", "brand", reader)
                11 -> {
                    expiryMonth = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("expiryMonth", "exp_month", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    expiryYear = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("expiryYear", "exp_year", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    countryCode = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("countryCode", "country", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    cvcCheckStatus = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("cvcCheckStatus", "cvc_check", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                // fingerprint, and last4 in case 17, are also required and leave the mask
                // unchanged.
                15 -> fingerprint = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fingerprint", "fingerprint", reader)
                16 -> {
                    funding = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("funding", "funding", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> last4 = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("last4", "last4", reader)
                18 -> {
                    // metadata may be absent or null; an explicit null clears bit 18 and replaces
                    // the default.
                    metadata = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    dynamicLast4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    tokenizedMethod = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    // A JSON null here is an error even though the property has a default; only an
                    // absent name selects the default.
                    isDefault = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isDefault", "is_default", reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
            }
        }
        // Consumes the closing brace; missing required fields are reported only after this,
        // through missingProperty.
        reader.endObject()
        // Bits 0, 10, 15 and 17 (the four required fields) and bits 23 to 31 (no parameter) are
        // never cleared, which gives 0xff828401. The mask equals it only when all nineteen
        // defaulted names appeared, so the non-null casts below hold. JSON lacking is_default
        // leaves bit 22 set and takes the reflective path.
        if (mask0 == 0xff828401.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CardNetModel(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    objectType = objectType as String,
                    addressLine1 = addressLine1,
                    addressLine1Check = addressLine1Check,
                    addressLine2 = addressLine2,
                    addressCity = addressCity,
                    addressState = addressState,
                    addressZip = addressZip,
                    addressZipCheck = addressZipCheck,
                    addressCountry = addressCountry,
                    brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
                    expiryMonth = expiryMonth as Int,
                    expiryYear = expiryYear as Int,
                    countryCode = countryCode as String,
                    cvcCheckStatus = cvcCheckStatus as String,
                    fingerprint = fingerprint ?: throw Util.missingProperty("fingerprint", "fingerprint",
                            reader),
                    funding = funding as String,
                    last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader),
                    metadata = metadata,
                    name = name,
                    dynamicLast4 = dynamicLast4,
                    tokenizedMethod = tokenizedMethod,
                    isDefault = isDefault as Boolean
                )
        }
        // Some defaults are missing, go through the synthetic defaults constructor
        val localConstructor: Constructor<CardNetModel> = this.constructorRef
                ?: CardNetModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, Map::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the constructor's declared order. mask0 tells the defaults constructor
        // which positions to replace with defaults, and null fills the marker parameter. Required
        // fields are still checked before the call.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                objectType,
                addressLine1,
                addressLine1Check,
                addressLine2,
                addressCity,
                addressState,
                addressZip,
                addressZipCheck,
                addressCountry,
                brand ?: throw Util.missingProperty("brand", "brand", reader),
                expiryMonth,
                expiryYear,
                countryCode,
                cvcCheckStatus,
                fingerprint ?: throw Util.missingProperty("fingerprint", "fingerprint", reader),
                funding,
                last4 ?: throw Util.missingProperty("last4", "last4", reader),
                metadata,
                name,
                dynamicLast4,
                tokenizedMethod,
                isDefault,
                mask0,
                /* DefaultConstructorMarker */ null
            )
    }

    /**
     * Writes every property in a fixed order, even when it equals the model's default. Null
     * optional values are handed to their adapters, and the writer's serializeNulls setting
     * decides whether they appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: CardNetModel?) {
        // A null value is rejected before any token is written, so the writer is left untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names written here match the options table, so fromJson can read this output back.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("object")
        stringAdapter.toJson(writer, value_.objectType)
        writer.name("address_line1")
        nullableStringAdapter.toJson(writer, value_.addressLine1)
        writer.name("address_line1_check")
        nullableStringAdapter.toJson(writer, value_.addressLine1Check)
        writer.name("address_line2")
        nullableStringAdapter.toJson(writer, value_.addressLine2)
        writer.name("address_city")
        nullableStringAdapter.toJson(writer, value_.addressCity)
        writer.name("address_state")
        nullableStringAdapter.toJson(writer, value_.addressState)
        writer.name("address_zip")
        nullableStringAdapter.toJson(writer, value_.addressZip)
        writer.name("address_zip_check")
        nullableStringAdapter.toJson(writer, value_.addressZipCheck)
        writer.name("address_country")
        nullableStringAdapter.toJson(writer, value_.addressCountry)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("exp_month")
        intAdapter.toJson(writer, value_.expiryMonth)
        writer.name("exp_year")
        intAdapter.toJson(writer, value_.expiryYear)
        writer.name("country")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("cvc_check")
        stringAdapter.toJson(writer, value_.cvcCheckStatus)
        writer.name("fingerprint")
        stringAdapter.toJson(writer, value_.fingerprint)
        writer.name("funding")
        stringAdapter.toJson(writer, value_.funding)
        writer.name("last4")
        stringAdapter.toJson(writer, value_.last4)
        writer.name("metadata")
        // A null map follows the same null handling as the optional strings.
        nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("dynamic_last4")
        nullableStringAdapter.toJson(writer, value_.dynamicLast4)
        writer.name("tokenization_method")
        nullableStringAdapter.toJson(writer, value_.tokenizedMethod)
        writer.name("is_default")
        // isDefault is always written as a JSON boolean, including when it is false.
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.endObject()
    }
}
