/*
 * Builds strings in a char array that grows as needed. appendString and appendChar write at index
 * length and enlarge buffer when it is too small. toString copies only the first length chars.
 * release offers the array to a shared pool. buffer is lateinit, so it must be set before any
 * append, toString or release.
 */
package app.json.text

import kotlinx.serialization.json.internal.d_2
import kotlinx.serialization.json.internal.e_2

internal class CharBuffer(
    private val mode: Int,
) {
    override fun toString(): String =
        when (this.mode) {
            0 -> String(buffer, 0, length)

            else -> String(buffer, 0, length)
        }

    fun ensureCapacity(currentLength: Int, additional: Int) {
        val required = currentLength + additional

        if (required >= buffer.size) {
            // The array at least doubles. For example, currentLength 10 and additional 3 with size
            // 12 give required 13, which is 12 or more; 13 is less than 20, so the new size is 20.
            val newSize = if (required < currentLength * 2) currentLength * 2 else required
            buffer = buffer.copyOf(newSize)
        }
    }

    fun appendString(text: String) {
        val sz = text.length

        if (sz == 0) {
            return
        }

        ensureCapacity(length, sz)

        text.toCharArray(buffer, length, 0, text.length)

        length += sz
    }

    fun appendChar(char: Char) {
        if (buffer.size <= length) {
            // Growing to size * 2 + 1 means even a zero-length buffer gets room for a char.
            val new = CharArray(buffer.size * 2 + 1)
            System.arraycopy(buffer, 0, new, 0, buffer.size)
            buffer = new
        }

        buffer[length] = char

        length += 1
    }

    // Hands the buffer back to the shared pool unless that would exceed the pool's limit.
    fun release() {
        val pool = e_2.c
        val array = buffer
        synchronized(pool) {
            val total = pool.a
            if (array.size + total < d_2.a) {
                pool.a = total + array.size
                (pool.b as ArrayDeque<CharArray>).addLast(array)
            }
        }
    }

    internal lateinit var buffer: CharArray

    var length: Int = 0
}
