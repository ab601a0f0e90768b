/*
 * Holds the state of a support-message screen. The message text and view state persist through the
 * saved-state handle, while the attachments live in one mutable list inside a LiveData. The
 * message text passes through a non-empty validator, whose validity and error text feed mediators
 * that decide whether the error shows and whether sending is allowed. Uploads, deletions and the
 * send run as Rx streams subscribed on the io scheduler and observed on the computation scheduler.
 * Each attachment change edits the shared list in place and reposts it, so the derived counts,
 * error flags and sendability are recomputed.
 */
package com.zenrelin.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.zenrelin.R
import com.zenrelin.common.validator.errorMessageLiveData
import com.zenrelin.common.validator.isValidLiveData
import com.zenrelin.common.validator.wrapLiveData
import com.zenrelin.common.validator.ziip.NonEmptyOrBlankTextValidator
import supportrepository.ZendeskSupportRepository as AttachmentRepository
import com.zenrelin.ui.ext.MediatorValueLiveData
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.subscribe
import com.zenrelin.ui.viewModels.subscribeFlowable
import event.Event
import io.reactivex.Scheduler
import kotlin.jvm.Synchronized
import savedstate.savedStateLiveData
import text.orEmptyText

class SupportMessageViewModel(savedStateHandle: SavedStateHandle,
                              private val computationScheduler: Scheduler,
                              private val ioScheduler: Scheduler,
                              private val supportRepository: AttachmentRepository,
                              nonEmptyOrBlankTextValidator: NonEmptyOrBlankTextValidator) : SavedStateViewModel(savedStateHandle) {

    companion object {

        private const val SEND_MESSAGE_REQ = "send_message"
        /**
         * cancelAttachmentUpload disposes by this prefix plus the attachment name, so both places
         * must build the key the same way.
         */
        private const val UPLOAD_ATTACHMENT_REQ = "upload_attachments_"
    }

    enum class ViewState { REGULAR, SENT }

    // Current message LiveData

    val messageLiveData: LiveData<String> by savedStateLiveData(this)

    // Output values

    val isSendingEnabledLiveData: MutableLiveData<Boolean>

    // Message error LiveData-s

    val isMessageErrorLiveData: LiveData<Boolean>

    val messageErrorMessageSourceLiveData: LiveData<CharSequence?>

    val messageErrorMessageLiveData: MediatorValueLiveData<CharSequence?>

    val isMessageErrorIconVisibleLiveData: MediatorValueLiveData<Boolean>

    /**
     * Builds a validator with the support-specific empty-message string, reusing only the context
     * of the injected validator.
     */
    init {
        // Validator for the message input
        val messageValidator = NonEmptyOrBlankTextValidator(nonEmptyOrBlankTextValidator.context,
                R.string.validator_support_message_empty_error)

        // The validity and error-text LiveData below both derive from this one wrapper around the
        // saved message.
        val validatedMessageTextLiveData = messageValidator.wrapLiveData(messageLiveData)

        // Starts true, which keeps message errors suppressed in both mediators until
        // setMessageFieldCanShowError sets it false.
        isSendingEnabledLiveData = MutableLiveData(true)

        // Holds the validator's validity: true means the message passes, so canSendMessageLiveData
        // needs true and the error icon shows on false.
        isMessageErrorLiveData = validatedMessageTextLiveData.isValidLiveData()

        messageErrorMessageSourceLiveData = validatedMessageTextLiveData.errorMessageLiveData()

        messageErrorMessageLiveData = MediatorValueLiveData(arrayOf<LiveData<*>>(messageErrorMessageSourceLiveData, isSendingEnabledLiveData), {
            messageErrorMessageSourceLiveData.value.takeIf { isSendingEnabledLiveData.value != true }
        }, true)

        // Example: for an empty message after focus loss, validity is false and the flag is false,
        // so the icon shows; before focus loss the flag is true and the icon stays hidden.
        isMessageErrorIconVisibleLiveData = MediatorValueLiveData(arrayOf<LiveData<*>>(isMessageErrorLiveData, isSendingEnabledLiveData), {
            isMessageErrorLiveData.value == false && isSendingEnabledLiveData.value != true
        }, true)
    }

    // View state LiveData
    
    val viewStateLiveData: LiveData<ViewState> by savedStateLiveData(this, ViewState.REGULAR)

    // Attachment LiveData-s

    val attachmentsLiveData = MutableLiveData<MutableList<MessageAttachment>>(mutableListOf())

    // Immutable attachments
    val attachmentListLiveData = attachmentsLiveData.map { attachments -> attachments.toList() }

    // Attachment count
    val attachmentCountLiveData = attachmentsLiveData.map { attachments -> attachments.size }.distinctUntilChanged()

    // Attachments error
    val isAttachmentErrorIconVisibleLiveData = attachmentListLiveData.map { attachments ->
        attachments.any { !it.canBeUploaded.value || (!it.isLoading && !it.hasUpload) }
    }

    // Sending enabled MediatorLiveData-s elements
    val attachmentsChangedLiveData = MutableLiveData<Boolean>()

    // Events
    val errorEventSourceLiveData = MutableLiveData<Event<*>?>()

    /**
     * True while a message is being sent. Also a source for canSendMessageLiveData, so
     * sendability is recomputed after each send callback.
     */
    val attachmentsChangedSource: LiveData<Boolean> = attachmentsChangedLiveData

    /**
     * Sending needs a valid message and no attachment still loading; failed or oversized
     * attachments do not block it, and an empty list passes through orEmpty.
     */
    val canSendMessageLiveData: MediatorValueLiveData<Boolean> = MediatorValueLiveData(arrayOf<LiveData<*>>(isMessageErrorLiveData, attachmentsLiveData, attachmentsChangedSource), {
        isMessageErrorLiveData.value == true && attachmentsLiveData.value.orEmpty().none { it.isLoading }
    }, true)

    /**
     * Each failure is wrapped with a sendMessage retry action; a cleared error stays null.
     */
    val errorEventLiveData = errorEventSourceLiveData.map(ErrorEventMapper(this))

    /**
     * Returns (added, alreadyUploaded). A new attachment is appended and the list is reposted,
     * giving (true, false). An equal one already present leaves the list unchanged and reports
     * whether the stored copy has an upload. The lock is taken on the list object, which stays the
     * same instance across edits.
     */
    @Synchronized
    fun addAttachment(attachment: MessageAttachment): Pair<Boolean, Boolean> {
        synchronized(attachmentsLiveData.value!!) {
            val attachments = attachmentsLiveData.value!!
            if (attachment !in attachments) {
                attachments.add(attachment)
                attachmentsLiveData.postLiveValue(attachments)
                return true to false
            } else {
                val currentAttachment = attachments.getOrNull(attachments.indexOf(attachment))
                return false to (currentAttachment?.hasUpload ?: false)
            }
        }
    }

    @Synchronized
    fun removeAttachment(attachment: MessageAttachment) {
        synchronized(attachmentsLiveData.value!!) {
            val attachments = attachmentsLiveData.value!!
            if (attachment in attachments) {
                attachments.remove(attachment)
                attachmentsLiveData.postLiveValue(attachments)
            }
        }
    }

    /**
     * Replaces the stored copy at its index with whatever the provider builds from it. Returns
     * true only if the provider gives non-null and the set and repost succeed; an absent
     * attachment or a null result gives false.
     */
    @Synchronized
    fun replaceAttachment(attachment: MessageAttachment, newAttachmentProvider: (MessageAttachment) -> MessageAttachment?): Boolean {
        synchronized(attachmentsLiveData.value!!) {
            val attachments = attachmentsLiveData.value!!
            if (attachment in attachments) {
                val index = attachments.indexOf(attachment)
                val origAttachment = attachments.getOrNull(index)

                if (origAttachment != null) {
                    newAttachmentProvider(origAttachment)?.let { newAttachment ->
                        return runCatching {
                            attachments[index] = newAttachment
                            attachmentsLiveData.postLiveValue(attachments)
                        }.isSuccess
                    }
                }
            }
            return false
        }
    }

    @Synchronized
    fun deleteAttachment(attachment: MessageAttachment) {
        removeAttachment(attachment)

        val attachmentToken: String? = attachment.token.value

        // An attachment without a token makes no repository call and is only removed locally.
        if (attachmentToken == null)
            return

        // Ignore the result
        subscribe(supportRepository.removeAttachment(attachmentToken)
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler))
    }

    /**
     * Skips attachments that already have an upload or have no file. Adding first both registers
     * the attachment and reports whether an equal stored copy is already uploaded, and the upload
     * starts only when neither that is so nor the file is barred.
     */
    @Synchronized
    fun uploadAttachment(attachment: MessageAttachment) {
        if (!attachment.hasUpload) {
            val origAttachment = attachment.file ?: return
            val attachmentHasUpload = addAttachment(attachment).second
            if (attachment.canBeUploaded.value && !attachmentHasUpload) {
                subscribeFlowable(supportRepository.uploadAttachment(origAttachment)
                        .subscribeOn(ioScheduler)
                        .observeOn(computationScheduler), "$UPLOAD_ATTACHMENT_REQ${attachment.name}") {
                    // Replaces the attachment with its loading, uploaded or failed copy and
                    // reposts the list, so views re-read the attachment flags.
                    UploadAttachmentHandler(this, attachment).invoke(it)
                }
            }
        }
    }

    /**
     * Called when the message field loses focus; from then on its error may show.
     */
    fun setMessageFieldCanShowError() {
        isSendingEnabledLiveData.value = false
    }

    /**
     * Stops the attachment's upload and marks it as no longer loading.
     */
    fun cancelAttachmentUpload(attachment: MessageAttachment) {
        // Disposing by the same key stops the stream before CancelUploadMapper rewrites the stored
        // copy.
        disposeFor("$UPLOAD_ATTACHMENT_REQ${attachment.name}")
        replaceAttachment(attachment, CancelUploadMapper)
    }

    fun sendMessage() {
        // A null value counts as not sendable.
        if (canSendMessageLiveData.value != true)
            return

        // A null message becomes empty text, and only attachments holding a token are sent; the
        // rest are dropped from the request.
        subscribeFlowable(supportRepository.sendMessage(messageLiveData.value.orEmptyText(), attachmentsLiveData.value?.mapNotNull { it.token.value } ?: listOf())
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler), SEND_MESSAGE_REQ) {
            SendMessageResultHandler(this).invoke(it)
        }
    }

}
