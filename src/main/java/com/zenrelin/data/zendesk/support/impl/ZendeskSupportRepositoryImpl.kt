/*
 * Turns the Zendesk Support SDK's callback-based upload, delete and request-creation calls into
 * RxJava streams of a loading, success or failure result. Each method wraps one SDK call in a
 * Single and converts it to an Observable. That Observable emits Loading first, runs on the
 * injected scheduler and turns any error into a logged failure value, so subscribers never receive
 * an error signal. All three methods reach the SDK through one lazily created provider store,
 * which initialises Support on first use.
 */
package com.zenrelin.data.zendesk.support.impl

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.mapper.UploadResponseMapper as ZendeskSupportMapper
import com.zenrelin.analytics.Analytics
import com.zenrelin.data.zendesk.support.model.MessageAttachmentRepoModel as AttachmentDomainModel
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File
import java.util.Locale
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Loading
import result.Result2 as Resource
import supportrepository.ZendeskSupportRepository
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.UploadResponse
import timber.log.Timber

class ZendeskSupportRepositoryImpl(
    private val context: Context,
    private val zendesk: Zendesk,
    private val mapper: ZendeskSupportMapper,
    private val ioScheduler: Scheduler,
    analytics: Analytics,
) : ZendeskSupportRepository {
    // Initializes the Zendesk Support SDK on first access.
    private val providerStore by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // The check stops init from running again when Support was already set up before this
        // repository first used it.
        if (!Support.INSTANCE.isInitialized) {
            Support.INSTANCE.init(zendesk)
        }
        // If provider() returns null, the assertion throws inside the Single.create block, so the
        // caller gets a failure value rather than a crash.
        Support.INSTANCE.provider()!!
    }

    override fun uploadAttachment(
        file: File,
    ): Observable<Resource<AttachmentDomainModel>> {
        val filename = file.name
        // runCatching stops a failure in Uri.fromFile from aborting the upload; the resolver
        // lookup is then skipped and the extension fallback decides.
        val uri = file.runCatching {
            Uri.fromFile(this)
        }.getOrNull()
        var mimeType = uri?.let {
            context.contentResolver.getType(it)
        }

        // Falls back to the file extension when the content resolver can't tell the type.
        if (mimeType == null) {
            // Example: "Scan.PDF" gives "pdf" for the lookup, while a name with no dot gives "",
            // which takeIf turns into null so the lookup is skipped.
            mimeType = filename.substringAfterLast('.', "")
                .lowercase(Locale.US)
                .takeIf {
                    it.isNotEmpty()
                }
                ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
        }

        // A type still unknown after both steps is sent as generic binary data.
        val resolvedMimeType = mimeType ?: "application/octet-stream"
        // The SDK call starts only on subscription, on the I/O scheduler, and each new
        // subscription starts a new upload.
        return Single.create<Resource<AttachmentDomainModel>> { emitter ->
            providerStore.uploadProvider().uploadAttachment(
                filename,
                file,
                resolvedMimeType,
                object : ZendeskCallback<UploadResponse>() {
                    override fun onSuccess(result: UploadResponse) {
                        // The SDK's upload response is converted to the repository's attachment
                        // model before it is emitted.
                        emitter.onSuccess(ConfigResultSuccess(mapper.map(result)))
                    }

                    override fun onError(errorResponse: ErrorResponse?) {
                        // The reason is null when the SDK passes no error response, which gives an
                        // exception with no message.
                        emitter.onError(Exception(errorResponse?.reason))
                    }
                },
            )
        }.toObservable()
            .startWith(Loading)
            .subscribeOn(ioScheduler)
            .onErrorReturn { exception ->
                Timber.e(exception, "Cannot upload support attachment, exception=$exception")
                // A subscriber therefore sees Loading followed by a failure value, and the stream
                // then completes normally.
                ConfigResultFailure(exception)
            }
    }

    /**
     * Deletes an uploaded attachment by its token and reports true on success, because the SDK's
     * result is Void.
     */
    override fun removeAttachment(
        token: String,
    ): Observable<Resource<Boolean>> {
        return Single.create<Resource<Boolean>> { emitter ->
            providerStore.uploadProvider().deleteAttachment(
                token,
                object : ZendeskCallback<Void>() {
                    override fun onSuccess(result: Void?) {
                        emitter.onSuccess(ConfigResultSuccess(true))
                    }

                    override fun onError(errorResponse: ErrorResponse?) {
                        emitter.onError(Exception(errorResponse?.reason))
                    }
                },
            )
        }.toObservable()
            .startWith(Loading)
            .subscribeOn(ioScheduler)
            .onErrorReturn { exception ->
                Timber.e(exception, "Cannot remove support attachment, exception=$exception")
                ConfigResultFailure(exception)
            }
    }

    override fun sendMessage(
        message: String,
        attachmentTokens: List<String>,
    ): Observable<Resource<Boolean>> {
        return Single.create<Resource<Boolean>> { emitter ->
            val request = CreateRequest()
            // The whole message becomes the request description, with no separate subject set.
            request.setDescription(message)
            request.setAttachments(attachmentTokens)
            providerStore.requestProvider().createRequest(
                request,
                object : ZendeskCallback<Request>() {
                    // The created Request is discarded, so callers learn only that creation
                    // succeeded.
                    override fun onSuccess(result: Request?) {
                        emitter.onSuccess(ConfigResultSuccess(true))
                    }

                    override fun onError(errorResponse: ErrorResponse?) {
                        emitter.onError(Exception(errorResponse?.reason))
                    }
                },
            )
        }.toObservable()
            .startWith(Loading)
            .subscribeOn(ioScheduler)
            .onErrorReturn { exception ->
                Timber.e(exception, "Cannot send support message, exception=$exception")
                // A failed request creation is logged and emitted as a failure value after
                // Loading, like in the other two methods.
                ConfigResultFailure(exception)
            }
    }

}
