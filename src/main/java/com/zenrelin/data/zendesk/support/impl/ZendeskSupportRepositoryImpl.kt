package com.zenrelin.data.zendesk.support.impl

import android.content.Context
import android.net.Uri
import com.zenrelin.analytics.Analytics
import com.zenrelin.net.ext.withErrorMapping
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import ih.k_2
import io.reactivex.internal.operators.observable.p_2
import io.reactivex.internal.operators.single.SingleCreate
import java.io.File
import java.util.Locale
import logging.Log2
import mimetype.MimeTypes
import resource.Resource
import supportmapper.ZendeskSupportMapper
import supportrepository.ZendeskSupportRepository
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.UploadResponse

/**
 * Each call wraps one Zendesk callback in a SingleCreate. The SDK is first touched when that
 * stream is subscribed, not when the method is called.
 */
class ZendeskSupportRepositoryImpl(
    private val context: Context,
    private val zendesk: Zendesk,
    private val mapper: ZendeskSupportMapper,
    private val ioScheduler: k_2,
    analytics: Analytics,
) : ZendeskSupportRepository {
    // Initializes the Zendesk Support SDK on first access.
    private val providerStore by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // The guard skips init when Support was already initialized elsewhere, so the shared
        // singleton is set up only once.
        if (!Support.INSTANCE.isInitialized) {
            Support.INSTANCE.init(zendesk)
        }
        // The !! throws if no provider is returned. A lazy whose initializer throws stays unset
        // and retries on the next access.
        Support.INSTANCE.provider()!!
    }

    override fun uploadAttachment(
        file: File,
    ): p_2<Resource<AttachmentDomainModel>> {
        val filename = file.name
        // If Uri.fromFile throws, uri is null and the type comes from the extension only.
        val uri = file.runCatching {
            Uri.fromFile(this)
        }.getOrNull()
        var mimeType = uri?.let {
            context.contentResolver.getType(it)
        }

        // Falls back to the file extension when the content resolver can't tell the type.
        if (mimeType == null) {
            // "Scan.PDF" gives "pdf" and "a.tar.gz" gives "gz". A name with no dot gives "", which
            // is dropped before lookup.
            mimeType = filename.substringAfterLast('.', "")
                .lowercase(Locale.US)
                .takeIf {
                    it.isNotEmpty()
                }
                ?.let { MimeTypes.byExtension[it] }
        }

        // Unresolved or unmapped types upload as generic binary.
        val resolvedMimeType = mimeType ?: "application/octet-stream"
        return SingleCreate<Resource<AttachmentDomainModel>> { emitter ->
            providerStore.uploadProvider().uploadAttachment(
                filename,
                file,
                resolvedMimeType,
                object : ZendeskCallback<UploadResponse>() {
                    override fun onSuccess(result: UploadResponse) {
                        emitter.onSuccess(Resource.Success(mapper.map(result)))
                    }

                    override fun onError(errorResponse: ErrorResponse?) {
                        // A null errorResponse or reason yields an Exception with a null message.
                        emitter.onError(Exception(errorResponse?.reason))
                    }
                },
            )
        }.c()
            .l(Resource.Loading)
            .o(ioScheduler)
            .withErrorMapping { exception ->
                Log2.error(exception, "Cannot upload support attachment, exception=$exception")
                Resource.Error(exception)
            }
    }

    override fun removeAttachment(
        token: String,
    ): p_2<Resource<Boolean>> {
        return SingleCreate<Resource<Boolean>> { emitter ->
            providerStore.uploadProvider().deleteAttachment(
                token,
                object : ZendeskCallback<Void>() {
                    // The Void result carries nothing, so success is always reported as true.
                    override fun onSuccess(result: Void?) {
                        emitter.onSuccess(Resource.Success(true))
                    }

                    override fun onError(errorResponse: ErrorResponse?) {
                        emitter.onError(Exception(errorResponse?.reason))
                    }
                },
            )
        }.c()
            .l(Resource.Loading)
            .o(ioScheduler)
            .withErrorMapping { exception ->
                Log2.error(exception, "Cannot remove support attachment, exception=$exception")
                Resource.Error(exception)
            }
    }

    override fun sendMessage(
        message: String,
        attachmentTokens: List<String>,
    ): p_2<Resource<Boolean>> {
        return SingleCreate<Resource<Boolean>> { emitter ->
            val request = CreateRequest()
            request.setDescription(message)
            request.setAttachments(attachmentTokens)
            providerStore.requestProvider().createRequest(
                request,
                object : ZendeskCallback<Request>() {
                    // The created Request is discarded. Callers only learn that it succeeded.
                    override fun onSuccess(result: Request?) {
                        emitter.onSuccess(Resource.Success(true))
                    }

                    override fun onError(errorResponse: ErrorResponse?) {
                        emitter.onError(Exception(errorResponse?.reason))
                    }
                },
            )
        }.c()
            .l(Resource.Loading)
            .o(ioScheduler)
            .withErrorMapping { exception ->
                Log2.error(exception, "Cannot send support message, exception=$exception")
                Resource.Error(exception)
            }
    }

}
