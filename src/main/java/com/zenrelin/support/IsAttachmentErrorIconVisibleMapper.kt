/*
 * True when some attachment is neither uploaded nor loading; an empty list gives false.
 */
package com.zenrelin.support

internal object IsAttachmentErrorIconVisibleMapper : (List<MessageAttachment>) -> Boolean {
    override fun invoke(list: List<MessageAttachment>) = list.any { !it.hasUpload && !it.isLoading }
}
