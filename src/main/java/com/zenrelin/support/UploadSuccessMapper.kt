/*
 * Stores the success data as the attachment's upload and clears loading, so hasUpload becomes true
 * on the copy. The data must be a MessageAttachmentRepoModel or the cast throws.
 */
package com.zenrelin.support

import com.zenrelin.data.zendesk.support.model.MessageAttachmentRepoModel
import result.ConfigResultSuccess

internal class UploadSuccessMapper(private val response: ConfigResultSuccess<*>) : (MessageAttachment) -> MessageAttachment {
    override fun invoke(attachment: MessageAttachment) =
            attachment.copy(upload = response.data as MessageAttachmentRepoModel, isLoading = false)
}
