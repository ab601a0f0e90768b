/*
 * Hex helpers: a lowercase digit table, a digit parser, and a binary search over directory values.
 */
package app.bytes

import okio.SegmentedByteString

internal object HexUtils {
  internal val HEX_DIGITS: CharArray = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b',
    'c', 'd', 'e', 'f'
  )

  /**
   * Either case is accepted, so 'b' and 'B' both give 11.
   */
  internal fun hexDigitValue(c: Char): Int {
    return when {
      c in '0'..'9' -> c - '0'
      c in 'a'..'f' -> c - 'a' + 10
      c in 'A'..'F' -> c - 'A' + 10
      else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
  }

  /**
   * Looks for pos + 1. An exact hit returns its index; otherwise it returns lo, the first larger
   * entry, so with entries 3 and 7, pos 2 gives 0 and pos 3 gives 1.
   */
  internal fun binarySearchSegment(string: SegmentedByteString, pos: Int): Int {
    val target = pos + 1
    val directory = string.n
    var lo = 0
    var hi = string.k.lastIndex
    while (lo <= hi) {
      val mid = (hi + lo).ushr(1)
      val currValue = directory[mid]

      when {
        currValue < target -> lo = mid + 1
        currValue > target -> hi = mid - 1
        else -> return mid
      }
    }
    return lo
  }
}
