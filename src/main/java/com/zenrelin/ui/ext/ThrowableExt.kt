package com.zenrelin.ui.ext

import java.io.IOException

/**
 * True for failures of the connection itself (no network, timeouts), as opposed to errors the
 * server answered with.
 */
fun isNetworkError(throwable: Throwable?): Boolean = throwable is IOException
