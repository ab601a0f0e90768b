/*
 * Moshi adapter for UpdateAddressDefaultRequestNetModel. It writes address_id as a string and
 * hands the nested address object to the adapter Moshi supplies for AddressDefaultRequestNetModel.
 * Parsing fills two nullable locals and skips unknown names. Because neither parameter has a
 * default, the model is built directly, with no mask or reflective constructor.
 */
package com.zenrelin.data.user.net.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateAddressDefaultRequestNetModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateAddressDefaultRequestNetModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "address_id",
        "address",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "addressId")

    /**
     * This adapter comes from the same Moshi instance, so the nested object's is_default handling
     * lives in that adapter rather than here.
     */
    private val addressDefaultRequestNetModelAdapter:
            JsonAdapter<AddressDefaultRequestNetModel> =
        moshi.adapter(
            AddressDefaultRequestNetModel::class.java,
            emptySet(),
            "address",
        )

    override fun toJson(
        writer: JsonWriter,
        value_: UpdateAddressDefaultRequestNetModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address_id")
        stringAdapter.toJson(writer, value_.addressId)
        writer.name("address")
        addressDefaultRequestNetModelAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(UpdateAddressDefaultRequestNetModel)"

    override fun fromJson(reader: JsonReader): UpdateAddressDefaultRequestNetModel {
        reader.beginObject()
        var addressId: String? = null
        var address: AddressDefaultRequestNetModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    addressId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("addressId", "address_id", reader)
                }

                1 -> {
                    // A JSON null for address throws unexpectedNull right away. Any object, even
                    // an empty {}, is passed to the nested adapter to parse.
                    address = addressDefaultRequestNetModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys leave their locals null and throw missingProperty here. For example,
        // {"address_id": "7"} with no address key fails on address.
        return UpdateAddressDefaultRequestNetModel(
            addressId = addressId ?: throw Util.missingProperty("addressId",
                "address_id", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
        )
    }
}
