/*
 * Returns a copy with loading cleared; an attachment that had no upload still has none.
 */
package com.zenrelin.support

internal object UploadFailureMapper : (MessageAttachment) -> MessageAttachment {
    override fun invoke(attachment: MessageAttachment) = attachment.copy(isLoading = false)
}
