/*
 * Reports the outcome of a Zendesk SDK call to an emitter: success sends
 * ConfigResultSuccess(D8.p_2.a), failure sends an ApiErrorResponse built from the SDK error, and
 * both paths do nothing once emitter.a() is true.
 */
package com.zenrelin.data.zendesk.support.impl

import K6.a_2
import K6.e_2
import app.result.ConfigResultSuccess
import com.zenrelin.commonKotlin.model.error.ApiErrorResponse
import com.zenrelin.commonKotlin.model.error.ErrorData
import java.net.UnknownHostException
import r8.p_2
import zendesk.support.Request

// type 0 handles a Void result, any other value a Request result
class ResultCallback<T>(
    private val emitter: p_2<ConfigResultSuccess>,
    private val type: Int
) : e_2<T>(){
    /**
     * Both branches emit the same value, so a caller learns only that the call succeeded, not its
     * Void or Request payload.
     */
    override fun onSuccess(result: T?) {
        when(type) {
            0 -> {
                val response = result as Void?
                if (emitter.a()) return
                emitter.c(ConfigResultSuccess(D8.p_2.a))
            }
            else -> {
                val response = result as Request?
                if (emitter.a()) return
                emitter.c(ConfigResultSuccess(D8.p_2.a))
            }
        }
    }

    override fun onError(error: a_2?) {
        when(type) {
            0 -> {
                if (emitter.a()) return
                // With a null error, status becomes the string "null" and statusCode -1; data
                // holds ErrorData from error.a() only when that is non-null, and an
                // UnknownHostException is attached only when error.b() is true.
                emitter.b(
                    ApiErrorResponse(
                        status = error?.status.toString(),
                        statusCode = error?.status ?: -1,
                        code = null,
                        data = error?.a()?.let {
                            ErrorData(it)
                        },
                        error = if (error?.b() == true) UnknownHostException() else null
                    )
                )
            }
            else -> {
                // Same mapping as the type 0 branch.
                if (emitter.a()) return
                emitter.b(
                    ApiErrorResponse(
                        status = error?.status.toString(),
                        statusCode = error?.status ?: -1,
                        code = null,
                        data = error?.a()?.let {
                            ErrorData(it)
                        },
                        error = if (error?.b() == true) UnknownHostException() else null
                    )
                )
            }
        }

    }
}
