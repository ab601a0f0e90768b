package com.zenrelin.net.ext

import com.squareup.moshi.Moshi
import com.zenrelin.commonKotlin.model.error.ApiErrorResponse
import com.zenrelin.net.adapter.ApiErrorResponseAdapter
import io.reactivex.Observable
import retrofit2.HttpException

/**
 * extension to replace [ObservableOnErrorReturn]
 * The extension is called when [ObservableOnErrorReturn]'s predicate has an event
 * [ApiErrorResponse] is handled if type of `Throwable` is [HttpException]
 */
fun <T> Observable<T>.onApiErrorReturn(errorPredicate: (Throwable) -> T): Observable<T> =
    this.onErrorReturn {
        // The predicate receives the parsed ApiErrorResponse when one can be read, otherwise the
        // original error unchanged.
        errorPredicate(it.parseErrorResponse())
    }

private val apiErrorAdapter = Moshi.Builder().apply {
    add(ApiErrorResponseAdapter())
}.build().adapter(ApiErrorResponse::class.java)

/**
 * A missing body, a parse failure or a null parse result all fall back to the original throwable;
 * a parsed response keeps it as cause.
 */
private fun Throwable.parseErrorResponse(): Throwable {
    if (this is HttpException) {
        return response()?.errorBody()?.string()?.let {
            runCatching { apiErrorAdapter.fromJson(it) }.getOrNull()
        }?.copy(cause = this) ?: this
    }
    return this
}
