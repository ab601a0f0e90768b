/*
 * Helpers for hand-written RFC 3339 parsing and formatting that work on fixed character positions
 * instead of using a date parser.
 */
package rfc3339

import java.util.TimeZone

/** Small helpers for reading and writing RFC 3339 dates by character position. */
object Rfc3339Utils {
    /**
     * A shared UTC zone for callers that convert the parsed fields.
     */
    @JvmField
    val utc: TimeZone = TimeZone.getTimeZone("UTC")

    /** The decimal number written in [s] from [beginIndex] (inclusive) to [endIndex] (exclusive). */
    @JvmStatic
    fun parseDigits(s: String, beginIndex: Int, endIndex: Int): Int {
        // An empty or out-of-range span throws NumberFormatException with the whole string as its
        // message.
        if (beginIndex < 0 || endIndex > s.length || beginIndex >= endIndex) {
            throw NumberFormatException(s)
        }
        var result = 0
        for (i in beginIndex until endIndex) {
            // Character.digit accepts any Unicode decimal digit, not only ASCII 0 to 9; any other
            // character throws.
            val digit = Character.digit(s[i], 10)
            if (digit < 0) throw NumberFormatException("Invalid number: " + s.substring(beginIndex, endIndex))
            // Builds the number left to right. For example, "0731" gives 0, 7, 73, then 731.
            result = result * 10 + digit
        }
        return result
    }

    /** Appends [value] to [buffer], left-padded with zeros to [length] digits. */
    @JvmStatic
    fun padInt(buffer: StringBuilder, value: Int, length: Int) {
        val digits = value.toString()
        // Pads only up to length. For example, 7 with length 2 gives 07, while 123 with length 2
        // stays 123.
        for (i in digits.length until length) buffer.append('0')
        buffer.append(digits)
    }

    /** True when [s] has [expected] at [offset]. */
    @JvmStatic
    fun isCharAt(s: String, offset: Int, expected: Char): Boolean = offset < s.length && s[offset] == expected
}
