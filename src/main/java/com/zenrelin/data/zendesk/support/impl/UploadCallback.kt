/*
 * Adapts upload results from the Zendesk SDK to an emitter, turning a non-null UploadResponse into
 * ConfigResultSuccess through the repository's mapper and any failure into an ApiErrorResponse.
 */
package com.zenrelin.data.zendesk.support.impl

import K6.a_2
import K6.e_2
import app.result.ConfigResultSuccess
import com.zenrelin.commonKotlin.model.error.ApiErrorResponse
import com.zenrelin.commonKotlin.model.error.ErrorData
import java.net.UnknownHostException
import r8.p_2
import zendesk.support.UploadResponse

class UploadCallback(
    private val emitter: p_2<ConfigResultSuccess>,
    private val repository: AttachmentRepository
) : e_2<UploadResponse?>() {
    override fun onSuccess(response: UploadResponse?) {
        if (emitter.a()) return
        // A null response is reported as an error with statusCode -1, and the return keeps mapper
        // from ever seeing null.
        if (response == null) {
            emitter.b(
                ApiErrorResponse(
                    "Empty result",
                    -1,
                    null,
                    ErrorData("Empty Response")
                )
            )
            return
        }
        val result = repository.mapper.mapUploadResponse(response)
        emitter.c(ConfigResultSuccess(result))
    }

    override fun onError(error: a_2?) {
        if (emitter.a()) return
        // Built the same way as in ResultCallback: status "null" and statusCode -1 when error is
        // null.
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
