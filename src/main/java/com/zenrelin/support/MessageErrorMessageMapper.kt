package com.zenrelin.support

internal class MessageErrorMessageMapper(private val viewModel: SupportMessageViewModel) : (CharSequence?) -> CharSequence? {
    /**
     * Input is ignored; yields null whenever sending is enabled.
     */
    override fun invoke(it: CharSequence?) =
            viewModel.messageErrorMessageSourceLiveData.value?.takeUnless { viewModel.isSendingEnabledLiveData.value == true }
}
