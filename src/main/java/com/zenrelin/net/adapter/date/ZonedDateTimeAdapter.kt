/*
 * Maps ZonedDateTime to and from ISO offset strings such as 2017-03-23T14:25:59+05:30, with JSON
 * null giving null both ways; unparsable text throws java.time's DateTimeParseException, and
 * writing keeps only the offset, not a region zone id.
 */
package com.zenrelin.net.adapter.date

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ZonedDateTimeAdapter : JsonAdapter<ZonedDateTime>() {
    @FromJson
    override fun fromJson(reader: JsonReader): ZonedDateTime? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull()
        else ZonedDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME);

    @ToJson
    override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
        value?.let {
            writer.value(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
        }?:
        writer.nullValue()
    }
}
