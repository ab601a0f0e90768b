package com.zenrelin.net.ext

import retrofit2.HttpException

/** The HTTP status the server answered a failed call with, or null when the failure is not an HTTP reply. */
fun httpStatusCode(throwable: Throwable): Int? = (throwable as? HttpException)?.code()
