/*
 * Byte helpers that step through linked segments, each used as a data array with a start and a
 * limit. They compare a run of bytes, cut off one line, and match buffered bytes against an option
 * trie stored as an int array.
 */
package app.bytes

import L9.l_2
import L9.v_2
import L9.z_2

internal object BufferOps {
  internal val HEX_DIGIT_BYTES: ByteArray =
    "0123456789abcdef".encodeToByteArray()

  /**
   * Compares bytes[1 until bytesLimit] with the bytes from segmentPos on, moving to the next
   * segment's start when one runs out; index 0 is never compared, so bytesLimit 3 checks only
   * bytes[1] and bytes[2].
   */
  internal fun rangeEquals(
    segment: z_2,
    segmentPos: Int,
    bytes: ByteArray,
    bytesLimit: Int,
  ): Boolean {
    var segmentPos = segmentPos
    var segment: z_2? = segment
    var segmentLimit: Int = segment.c
    var data = segment.a
    for (i in 1 until bytesLimit) {
      if (segmentPos == segmentLimit) {
        segment = segment!!.f
        segmentPos = segment!!.b
        segmentLimit = segment.c
        data = segment.a
      }
      if (data[segmentPos] != bytes[i]) return false
      segmentPos++
    }
    return true
  }

  internal fun readUtf8Line(
    source: l_2,
    newline: Long,
  ): String {
    return when {
      // A 13 just before newline drops one byte from the decoded count and skips two, so newline =
      // 5 decodes with 4 and skips 2; otherwise it decodes with 5 and skips 1.
      newline > 0 && source.j(newline - 1) == 13.toByte() -> {

        val result = source.U(newline - 1, Charsets.UTF_8)
        source.skip(2)
        result
      }

      else -> {

        val result = source.U(newline, Charsets.UTF_8)
        source.skip(1)
        result
      }
    }
  }

  internal fun select(
    source: l_2,
    options: v_2,
    selectTruncated: Boolean,
  ): Int {
    // With no head segment the result is -2 when truncation is reported, else -1.
    val head =
      source.c ?: return if (selectTruncated) -2 else -1
    var s: z_2? = head

    var selectedOffset = -1

    var pos = head.b
    var data = head.a
    var limit = head.c

    val trie = options.d
    var triePos = 0

    run left@{
      while (true) {
        // Each node opens with its type word and a selection word, where -1 means this prefix
        // selects nothing.
        val scanOrSelect = trie[triePos++]

        val possibleSelection = trie[triePos++]
        if (possibleSelection != -1) {
          selectedOffset = possibleSelection
        }

        if (s == null) break
        val nextStep: Int
        if (scanOrSelect < 0) {
          // Scan node: every byte of the run has to match.
          val segmentBytesToConsume = -1 * scanOrSelect
          // A scan node of -3 must match the next 3 trie values in order, and its next step
          // follows them at trie[triePrefixEnd].
          val triePrefixEnd = triePos + segmentBytesToConsume
          while (true) {
            val byte = data[pos++].toInt() and 0xff
            if (byte != trie[triePos++]) return selectedOffset // No match.
            val reroot = triePos == triePrefixEnd
            if (pos == limit) {
              s = s!!.f!!
              pos = s.b
              limit = s.c
              data = s.a
              if (s === head) {
                if (!reroot) return@left // Out of data before the scan completed.
                s = null // Out of data for a prefix match.
              }
            }
            if (reroot) {
              nextStep = trie[triePos]
              break
            }
          }
        } else {
          // Select node: look for the choice that matches the next byte.
          val byteToMatch = data[pos++].toInt() and 0xff
          val selectChoiceCount = scanOrSelect
          val selectLimit = triePos + selectChoiceCount
          while (true) {
            if (triePos == selectLimit) return selectedOffset // No match.
            if (byteToMatch == trie[triePos]) {
              // Choices and their next steps are parallel runs, so with 2 choices a hit at
              // trie[triePos] takes its step from trie[triePos + 2].
              nextStep = trie[triePos + selectChoiceCount]
              if (pos == limit) {
                s = s!!.f!!
                pos = s.b
                limit = s.c
                data = s.a
                if (s === head) {
                  s = null // No more segments! The next trie node is a possible match.
                }
              }
              break
            }
            triePos++
          }
        }

        if (nextStep >= 0) return nextStep // Found a match.
        // A negative step is the negated trie offset of the next node.
        triePos = -nextStep // Found another node to continue the search.
      }
    }

    // Running out of data lands here: truncation reports -2, otherwise the last selection recorded
    // is returned.
    return if (selectTruncated) -2 else selectedOffset
  }
}
