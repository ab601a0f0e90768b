/*
 * Returns a copy of the attachment marked as loading, other fields unchanged.
 */
package com.zenrelin.support

internal object UploadLoadingMapper : (MessageAttachment) -> MessageAttachment {
    override fun invoke(attachment: MessageAttachment) = attachment.copy(isLoading = true)
}
