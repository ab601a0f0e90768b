/*
 * Converts JSON to java.util.Date and back. Reading accepts null, epoch milliseconds and RFC 3339
 * strings in which the hyphens and colons, the time, the seconds and the fraction are each
 * optional; the string is parsed by moving an offset forward, each field's start shifted by one
 * when the separator before it is present. Index and argument errors from that walk are rethrown
 * as JsonDataException naming the input. Writing always emits UTC with milliseconds, a form the
 * reader accepts back.
 */
package com.zenrelin.net.adapter.date

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import rfc3339.Rfc3339Utils
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min
import kotlin.math.pow

class ZiipDateAdapter : JsonAdapter<Date>() {
    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        // At the end of an enclosing array or object nothing is consumed and null is returned.
        if (reader.hasNext() == false) {
            return null
        }
        // Tokens other than the ones handled below, such as an object or array, throw
        // NotImplementedError.
        return when (val token = reader.peek()) {
            com.squareup.moshi.JsonReader.Token.NULL -> {
                reader.nextNull<Any>()
                null
            }

            // A number counts as milliseconds since the epoch, so 0 is 1970-01-01T00:00:00Z.
            com.squareup.moshi.JsonReader.Token.NUMBER -> Date(reader.nextLong())
            com.squareup.moshi.JsonReader.Token.BOOLEAN -> null
            com.squareup.moshi.JsonReader.Token.END_DOCUMENT -> {
                reader.nextNull<Any>()
                null
            }

            com.squareup.moshi.JsonReader.Token.STRING -> {
                val s = reader.nextString().trim()
                // A blank or whitespace-only string yields null.
                if (s.isEmpty()) return null
                // e.g: 1970-01-01T00:00:00Z
                try {
                    // extract year
                    val year: Int = Rfc3339Utils.parseDigits(s, 0, 4)
                    // advance after '-' (hyphen) char
                    val monthStart = if (Rfc3339Utils.isCharAt(s, 4, '-')) 5 else 4
                    // For 2017-03-23 the month starts at 5 and the day at 8 after the hyphen,
                    // ending at offset 10; for 20170323 they start at 4 and 6, ending at 8.
                    var dayStart = monthStart + 2
                    val month: Int = Rfc3339Utils.parseDigits(s, monthStart, dayStart)
                    if (Rfc3339Utils.isCharAt(s, dayStart, '-')) {
                        dayStart = monthStart + 3
                    }
                    var offset = dayStart + 2
                    val day: Int = Rfc3339Utils.parseDigits(s, dayStart, offset)

                    // an optional 'T' char separates the date from the time
                    val hasTime = Rfc3339Utils.isCharAt(s, offset, 'T')
                    // a bare date has neither a time part nor a time zone
                    if (!hasTime && s.length <= offset) {
                        val calendar: java.util.Calendar = GregorianCalendar(year, month - 1, day)
                        return calendar.time
                    }
                    var hour = 0
                    var minutes = 0
                    var seconds = 0
                    var milliseconds = 0
                    if (hasTime) {
                        // The hour starts three past dayStart, after two day digits and the T; for
                        // 2017-03-23T14:25:59.456Z hour is 14 from index 11, minutes 25 from 14,
                        // and seconds start at 17.
                        var minutesStart = dayStart + 5
                        hour = Rfc3339Utils.parseDigits(s, dayStart + 3, minutesStart)
                        if (Rfc3339Utils.isCharAt(s, minutesStart, ':')) {
                            minutesStart = dayStart + 6
                        }
                        var secondsStart = minutesStart + 2
                        minutes = Rfc3339Utils.parseDigits(s, minutesStart, secondsStart)
                        if (Rfc3339Utils.isCharAt(s, secondsStart, ':')) {
                            secondsStart = minutesStart + 3
                        }
                        // Without seconds the zone is read right after the minutes, as in
                        // 2017-03-23T14:25Z where it sits at index 16.
                        offset = secondsStart

                        // seconds are optional, the time zone may follow the minutes directly
                        if (s.length > secondsStart &&
                            s[secondsStart] != 'Z' &&
                            s[secondsStart] != '+' &&
                            s[secondsStart] != '-'
                        ) {
                            offset = secondsStart + 2
                            seconds = Rfc3339Utils.parseDigits(s, secondsStart, offset).let {
                                // clamp leap seconds
                                if (it in 60..62) 59 else it
                            }

                            // 2017-03-23T14:25:59.456+05:30
                            // 2017-03-23T14:25:59.456Z
                            if (Rfc3339Utils.isCharAt(s, offset, '.')) {
                                // The loop assumes one digit at fractionStart and counts on from
                                // the next; only the first three digits are parsed but offset
                                // moves past all of them. .456 gives 456 ms, .5 gives 5 times 100,
                                // so 500 ms, and .123456 gives 123 ms.
                                val fractionStart = secondsStart + 3
                                // extract millis from 'fraction of second' part of date
                                var endIndex = secondsStart + 4
                                while (endIndex < s.length &&
                                    s[endIndex] >= '0' &&
                                    s[endIndex] <= '9'
                                ) {
                                    endIndex++
                                }
                                endIndex = min(endIndex, s.length)
                                offset = endIndex
                                val parseEndOffset = min(endIndex, secondsStart + 6)
                                val fractionOfSecond: Int =
                                    Rfc3339Utils.parseDigits(
                                        s,
                                        fractionStart,
                                        parseEndOffset
                                    )
                                // scale the parsed digits to milliseconds
                                val multiplier = 10.0.pow((3 - (parseEndOffset - fractionStart)).toDouble())
                                milliseconds = (fractionOfSecond * multiplier).toInt()
                            }
                        }
                    }
                    // A time with no zone, such as 2017-03-23T14:25, fails here.
                    require(s.length > offset) { "No time zone indicator" }
                    var timezone = Rfc3339Utils.utc
                    val timezoneIndicator = s[offset]
                    if (timezoneIndicator == '+' || timezoneIndicator == '-') {
                        // starts with +-hh
                        val timezoneOffset = s.substring(offset)

                        val timezoneId =
                            "GMT" + timezoneOffset

                        if (timezoneOffset != "+0000" && timezoneOffset != "+00:00") {
                            timezone = java.util.TimeZone.getTimeZone(timezoneId)
                            // TimeZone.getTimeZone returns GMT for an id it cannot parse and
                            // writes custom offsets as GMT+hh:mm, so GMT+0530 is accepted once
                            // colons are removed, while an unparsable offset resolves to GMT and
                            // throws.
                            val act = timezone.id
                            if (act != timezoneId) {
                                val cleaned = act.replace(":", "")
                                if (cleaned != timezoneId) {
                                    throw IndexOutOfBoundsException("Mismatching time zone indicator: $timezoneId given, resolves to ${timezone.id}")
                                }
                            }
                        }
                    } else if (timezoneIndicator != 'Z') {
                        throw IndexOutOfBoundsException("Invalid time zone indicator '$timezoneIndicator'")
                    }
                    val calendar: java.util.Calendar = GregorianCalendar(timezone)
                    // Non-lenient, so out-of-range fields such as month 13 or day 32 throw
                    // IllegalArgumentException from calendar.time, which becomes
                    // JsonDataException.
                    calendar.isLenient = false
                    calendar[java.util.Calendar.YEAR] = year
                    calendar[java.util.Calendar.MONTH] = month - 1
                    calendar[java.util.Calendar.DAY_OF_MONTH] = day
                    calendar[java.util.Calendar.HOUR_OF_DAY] = hour
                    calendar[java.util.Calendar.MINUTE] = minutes
                    calendar[java.util.Calendar.SECOND] = seconds
                    calendar[java.util.Calendar.MILLISECOND] = milliseconds
                    return calendar.time
                } catch (e: IndexOutOfBoundsException) {
                    throw JsonDataException("Not an RFC 3339 date: $s", e)
                } catch (e: IllegalArgumentException) {
                    throw JsonDataException("Not an RFC 3339 date: $s", e)
                }
            }

            else -> throw NotImplementedError("${ZiipDateAdapter::class.java.name} has not implemented logic for token $token")
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        value?.let {
            // UTC with Locale.US gives ASCII digits, e.g. Date(0) is written as
            // 1970-01-01T00:00:00.000Z.
            val calendar: Calendar = GregorianCalendar(Rfc3339Utils.utc, Locale.US)
            calendar.time = it
            // 24 is the length of that output for a four-digit year.
            val builder = StringBuilder(24)
            Rfc3339Utils.padInt(builder, calendar[Calendar.YEAR], 4)
            builder.append('-')
            Rfc3339Utils.padInt(builder, calendar[Calendar.MONTH] + 1, 2)
            builder.append('-')
            Rfc3339Utils.padInt(builder, calendar[Calendar.DAY_OF_MONTH], 2)
            builder.append('T')
            Rfc3339Utils.padInt(builder, calendar[Calendar.HOUR_OF_DAY], 2)
            builder.append(':')
            Rfc3339Utils.padInt(builder, calendar[Calendar.MINUTE], 2)
            builder.append(':')
            Rfc3339Utils.padInt(builder, calendar[Calendar.SECOND], 2)
            builder.append('.')
            Rfc3339Utils.padInt(builder, calendar[Calendar.MILLISECOND], 3)
            builder.append('Z').toString().let { str ->
                writer.value(str)
            }
        } ?: writer.nullValue()
    }

}
