/*
 * Bound to one attachment, it turns each upload result into a view-model replacement of that
 * attachment. Loading sets the flag, success stores the returned upload, and failure clears the
 * flag with no upload added. Any other result is ignored.
 */
package com.zenrelin.support

import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Loading
import result.Result2

internal class UploadAttachmentHandler(private val viewModel: SupportMessageViewModel,
                                       private val attachment: MessageAttachment) : (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        when (result) {
            is Loading -> viewModel.replaceAttachment(attachment, UploadLoadingMapper)
            is ConfigResultSuccess -> viewModel.replaceAttachment(attachment, UploadSuccessMapper(result))
            is ConfigResultFailure -> viewModel.replaceAttachment(attachment, UploadFailureMapper)
            else -> {
            }
        }
    }
}
