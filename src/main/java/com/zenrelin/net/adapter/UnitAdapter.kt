/*
 * Consumes whatever JSON value stands where a Unit is expected without reading it: a JSON null
 * yields null, and any other value, object or array included, is skipped and yields Unit.
 */
package com.zenrelin.net.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class UnitAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Unit? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> {
                reader.nextNull<Any>()
                null
            }

            else -> {
                reader.skipValue()
                Unit
            }
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: Unit?): Unit = TODO()
}
