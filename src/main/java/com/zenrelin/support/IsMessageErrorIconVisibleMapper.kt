/*
 * Ignores its argument; the icon shows only when neither sending is enabled nor the message error
 * flag is true, with null counting as not true.
 */
package com.zenrelin.support

internal class IsMessageErrorIconVisibleMapper(private val viewModel: SupportMessageViewModel) : (Boolean?) -> Boolean {
    override fun invoke(it: Boolean?) = viewModel.isSendingEnabledLiveData.value != true
            && viewModel.isMessageErrorLiveData.value != true
}
