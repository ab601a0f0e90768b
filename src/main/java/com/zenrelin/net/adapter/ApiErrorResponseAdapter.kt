/*
 * Reads an API error body, a JSON object, into ApiErrorResponse in a single pass over its keys.
 * status and code are required, extra_data becomes extraData, and the nested data object
 * contributes only its message, which is wrapped in ErrorData; every other key at either level is
 * skipped. Validation runs after the whole object is consumed, so a missing field throws
 * IllegalArgumentException from require rather than JsonDataException.
 */
package com.zenrelin.net.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.zenrelin.commonKotlin.model.error.ApiErrorResponse
import com.zenrelin.commonKotlin.model.error.ErrorData
import com.squareup.moshi.internal.Util

class ApiErrorResponseAdapter : JsonAdapter<ApiErrorResponse>() {

    /**
     * The option indices 0 to 3 are the when branches in fromJson, so the key order here must
     * match them.
     */
    val fieldOptions = JsonReader.Options.of(
        "status",
        "code",
        "extra_data",
        "data"
    )

    val messageOptions = JsonReader.Options.of(
        "message",
    )

    @FromJson
    override fun fromJson(reader: JsonReader): ApiErrorResponse? {
        reader.beginObject()

        // Initialize the fields
        var status: String? = null
        var code: Int? = null
        var message: String? = null
        var dataMessage: String? = null

        // Iterate through the JSON object
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                0 -> status = reader.nextString() ?: throw Util.unexpectedNull("status", "text", reader)
                1 -> code = reader.nextInt()
                // nextNull consumes a JSON null and yields null; on any other token it throws
                // without consuming, and the value is then read as a string instead.
                2 -> message = try {
                    reader.nextNull<String>()
                    null
                } catch (_: JsonDataException) {
                    reader.nextString()
                }
                // A null data leaves dataMessage null; for {"data":{"message":"m","x":1}}
                // dataMessage becomes m and x is skipped.
                3 -> {
                    try {
                        reader.nextNull<Any>()
                    } catch (_: com.squareup.moshi.JsonDataException) {
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.selectName(messageOptions)) {
                                0 -> dataMessage = reader.nextString()
                                else -> {
                                    // Skip unknown properties
                                    reader.skipName()
                                    reader.skipValue()
                                }
                            }
                        }
                        reader.endObject()
                    }
                }

                else -> {
                    // Skip unknown properties
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Validate required fields
        require(!status.isNullOrEmpty()) { "status must not be null" }
        requireNotNull(code) { "code must not be null" }

        val errorData = dataMessage?.let { ErrorData(it) }

        return ApiErrorResponse(
            status = status!!,
            code = code,
            extraData = message,
            data = errorData
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ApiErrorResponse?) {
        TODO("Not yet implemented. Usually we do not need to serialize back error.")
    }
}
