/*
 * Returns a copy of the attachment with loading cleared, keeping its file and upload.
 */
package com.zenrelin.support

internal object CancelUploadMapper : (MessageAttachment) -> MessageAttachment {
    override fun invoke(attachment: MessageAttachment) = attachment.copy(isLoading = false)
}
