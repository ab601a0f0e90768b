/*
 * Ignores its argument and reads view-model state instead. It returns true only when the message
 * error flag is true, attachments have changed, and every attachment has an upload. A null
 * attachment list gives false, while an empty one passes.
 */
package com.zenrelin.support

import extensions.orFalse

internal class CanSendMessageMapper(private val viewModel: SupportMessageViewModel) : (Boolean?) -> Boolean {
    override fun invoke(it: Boolean?) =
            viewModel.isMessageErrorLiveData.value == true
                    && viewModel.attachmentsChangedSource.value.orFalse()
                    && viewModel.attachmentsLiveData.value?.all { it.hasUpload } == true
}
