/*
 * Exposes the Zendesk Support SDK's upload and request providers as reactive single-value streams:
 * upload a file, delete an upload by token, and create a request from a message and attachment
 * tokens. Each lambda starts one SDK call and passes its emitter to UploadCallback or
 * ResultCallback, and errors are wrapped in ConfigResultError.
 */
package com.zenrelin.data.zendesk.support.impl

import android.content.Context
import android.net.Uri
import app.analytics.AnalyticsClient
import app.mapper.UploadResponseMapper
import app.mime.MimeTypeTable
import app.result.ConfigResultError
import com.zenrelin.net.ext.onApiErrorReturn
import java.io.File
import java.util.Locale
import r8.n_2
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.Support

class AttachmentRepository(
    private val context: Context,
    private val zendesk: Zendesk,
    val mapper: UploadResponseMapper,
    private val ioScheduler: n_2,
    analytics: AnalyticsClient
) {
    /**
     * Lazy, so Support.INSTANCE.init(zendesk) runs once, on first use, and always before
     * provider() is fetched; later calls reuse the same provider.
     */
    private val providerStore by lazy {
        Support.INSTANCE.init(zendesk)
        Support.INSTANCE.provider()
    }

    /**
     * Inside run, this is the repository, which UploadCallback needs in order to reach mapper.
     */
    fun uploadAttachment(file: File) = run {
        val fileName = file.name
        // The type comes from the content resolver, then from the lowercased extension, then
        // defaults to application/octet-stream: for photo.JPG the table is searched for jpg, while
        // README or archive. give an empty extension and end at octet-stream.
        val mimeType = runCatching { Uri.fromFile(file) }.getOrNull()
            ?.let(context.contentResolver::getType)
            ?: file.name.substringAfterLast('.', "")
                .takeIf { it.isNotEmpty() }
                ?.lowercase(Locale.US)
                ?.let { MimeTypeTable.mimeTypesByExtension[it] }
            ?: "application/octet-stream"
        io.reactivex.internal.operators.single.a_2 { emitter ->
            providerStore.uploadProvider()
                .uploadAttachment(fileName, file, mimeType, UploadCallback(emitter, this))
        }
            .c()
            .j()
            .n(ioScheduler)
            .onApiErrorReturn { ConfigResultError(it) }
    }

    fun removeAttachment(token: String?) =
        io.reactivex.internal.operators.single.a_2 { emitter ->
            providerStore.uploadProvider().deleteAttachment(token, ResultCallback(emitter, 0))
        }
            .c()
            .j()
            .n(ioScheduler)
            .onApiErrorReturn { ConfigResultError(it) }

    fun sendMessage(message: String?, attachmentTokens: List<String>) =
        io.reactivex.internal.operators.single.a_2 { emitter ->
            val request = CreateRequest().apply {
                setDescription(message)
                setAttachments(attachmentTokens)
            }
            providerStore.requestProvider().createRequest(request, ResultCallback(emitter, 1))
        }
            .c()
            .j()
            .n(ioScheduler)
            .onApiErrorReturn { ConfigResultError(it) }
}
