/*
 * Checks the JSON date adapters and the onApiErrorReturn stream extension. Each test builds its
 * input in place, and only the date adapter is shared.
 */
package com.zenrelin.net

import com.zenrelin.commonKotlin.model.error.ApiErrorResponse
import com.zenrelin.net.adapter.date.ZiipDateAdapter
import com.zenrelin.net.adapter.date.ZonedDateTimeAdapter
import com.zenrelin.net.ext.onApiErrorReturn
import io.reactivex.Observable
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.time.Instant
import java.time.ZonedDateTime

class NetAdaptersTest {

    private val dates = ZiipDateAdapter()

    @Test
    fun dateAdapterReadsEpochMillisAndRfc3339WithOrWithoutSeparators() {
        // This is 1490279159000 ms, the number passed unquoted on the next line; every other form
        // must give the same instant.
        val expected = Instant.parse("2017-03-23T14:25:59Z").toEpochMilli()
        assertEquals(expected, dates.fromJson("1490279159000")!!.time)
        assertEquals(expected, dates.fromJson("\"2017-03-23T14:25:59Z\"")!!.time)
        assertEquals(expected, dates.fromJson("\"20170323T142559Z\"")!!.time)
        // 20:25:59 at +06:00 is 14:25:59 UTC, so the offset must be applied.
        assertEquals(expected, dates.fromJson("\"2017-03-23T20:25:59+06:00\"")!!.time)
        // Blank text and JSON null both read as null instead of failing.
        assertNull(dates.fromJson("\"  \""))
        assertNull(dates.fromJson("null"))
    }

    @Test
    fun zonedDateTimeAdapterReadsBackWhatItWrites() {
        val zoned = ZonedDateTimeAdapter()
        val time = ZonedDateTime.parse("2017-03-23T14:25:59+05:30")
        // ZonedDateTime equality also compares the zone, so the +05:30 offset must survive the
        // round trip.
        assertEquals(time, zoned.fromJson(zoned.toJson(time)))
        assertNull(zoned.fromJson(zoned.toJson(null)))
    }

    @Test
    fun httpErrorBodyBecomesApiErrorResponse() {
        val body = """{"status":"UNAUTHORIZED","code":401,"extra_data":null,"data":{"message":"Wrong password"}}"""
        val http = HttpException(Response.error<Any>(401, body.toResponseBody()))
        // The identity lambda returns the mapped error as the stream's one value. The cast passes
        // only if the 401 body was parsed into ApiErrorResponse.
        val error = Observable.error<Throwable>(http).onApiErrorReturn { it }.blockingFirst() as ApiErrorResponse
        assertEquals(401, error.code)
        assertEquals("Wrong password", error.message)
        assertSame(http, error.cause)
    }

    @Test
    fun unreadableErrorBodyAndOtherErrorsPassUnchanged() {
        val http = HttpException(Response.error<Any>(500, "<html>".toResponseBody()))
        // An "<html>" body can't be parsed, so the same HttpException instance comes back.
        assertSame(http, Observable.error<Throwable>(http).onApiErrorReturn { it }.blockingFirst())
        val other = IllegalStateException()
        assertSame(other, Observable.error<Throwable>(other).onApiErrorReturn { it }.blockingFirst())
    }
}
