package util

import kotlin.math.ceil

/**
 * A size in pixels as a whole number of pixels, rounded up so the content still fits.
 */
fun Float.toIntSize(): Int = ceil(this).toInt()
